package ib

/** The web-client callbacks' base under the name resource clients use: a FunctionItem. */
typealias BaseWebClient = FunctionItem
