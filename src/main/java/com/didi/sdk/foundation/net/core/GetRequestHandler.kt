/*
 * Builds a GET request from a URL, query parameters and headers, then starts it on the given
 * client.
 */
package com.didi.sdk.foundation.net.core

import com.didi.sdk.tools.utils.Schedulers
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * GET: params go into the URL query, encoded; without a callback the call runs on a scheduler.
 */
open class GetRequestHandler : NetNewRequestHandler {

    override fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        // A malformed URL makes toHttpUrl throw IllegalArgumentException before anything is sent.
        val urlBuilder = url.toHttpUrl().newBuilder()
        // Keys and values are encoded; a null value gives an empty parameter, e.g. {"a": null}
        // gives "?a=".
        params?.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value?.toString() ?: "") }
        val builder = Request.Builder().url(urlBuilder.build())
        headers?.forEach { (key, value) -> builder.addHeader(key, value.toString()) }
        val request = builder.build()
        if (callback != null) {
            client.newCall(request).enqueue(callback)
        } else {
            // Without a callback the response is closed as soon as it arrives, unread.
            Schedulers.submit { client.newCall(request).execute().close() }
        }
        return request
    }
}
