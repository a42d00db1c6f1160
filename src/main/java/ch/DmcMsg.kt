package ch

/**
 * One message from the message channel: its type code and body.
 */
class DmcMsg<T>(val msgType: Int, val msgBody: T?)
