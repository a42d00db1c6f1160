package com.didi.sdk.foundation.net.core

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Builds the request for one [NetRequestType] and sends it with [client]: through [callback] when given.
 */
interface NetNewRequestHandler {
    /**
     * Returns the built Request; NetRequestManager hands it out as the cancel handle.
     */
    fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request
}
