/*
 * Builds a multipart/form-data POST request from a header map and a parameter map, starts the call
 * on a scheduler and returns the Request without waiting for a response. buildRequest adds the
 * headers, a lazily written body and the URL. It then either enqueues the call with the caller's
 * callback or executes it inside a scheduler task. The shared MultipartSerializer supplies both
 * the body bytes and the boundary used in the Content-Type header.
 */
package com.didi.sdk.foundation.net.core

import com.didi.sdk.foundation.net.util.NetMemoryOptControlApollo
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.io.Streams
import multipart.MultipartSerializer
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly
import okio.BufferedSink

class PostNewFileRequestHandler : NetNewRequestHandler {

    /**
     * Every request this handler builds shares this instance: contentType reads its boundary and
     * writeTo reads its serialized output.
     */
    val serializer = MultipartSerializer()

    override fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        val builder = Request.Builder()
        if (headers != null) {
            for (entry in headers)
                // addHeader keeps repeated names instead of replacing them, and a null value is
                // sent as the text "null" because toString is called on Any?.
                builder.addHeader(entry.key, entry.value.toString())
        }

        // A null params map is replaced by an empty one, so a body is always posted.
        builder.post(createRequestBody(params ?: HashMap()))
        builder.url(url)
        val request = builder.build()

        // Without a callback, or when the async submission is not accepted, the call runs synchronously on a scheduler
        if (callback == null || Schedulers.submit({
                client.newCall(request).enqueue(callback)
            }) == null)
            Schedulers.submit {
                // In both branches the response is discarded and no callback runs; it is closed
                // only when this flag is enabled.
                if (NetMemoryOptControlApollo.isEnabled())
                	{ client.newCall(request).execute().close() }
                else
                	{ client.newCall(request).execute() }
            }

        // The same Request given to newCall is returned straight after submission, before the call
        // completes.
        return request
    }

    private fun appendParams(url: String, params: Map<String, Any?>?): String {
        if (params == null || params.isEmpty()) return url

        val builder = StringBuilder(url)
        builder.append(if (url.indexOf("?") == -1) "?" else "&")
        for (entry in params.entries) {
            builder.append(entry.key)
            builder.append("=")
            builder.append(entry.value)
            builder.append("&")
        }
        builder.deleteCharAt(builder.length - 1)
        return builder.toString()
    }

    fun createRequestBody(params: Map<String, Any?>): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                // toMediaTypeOrNull gives null instead of throwing if this string does not parse.
                return ("multipart/form-data; boundary=" + serializer.getBoundary()).toMediaTypeOrNull()
            }

            override fun writeTo(sink: BufferedSink) {
                // Serialization happens on each write, so the params map is read when OkHttp sends
                // the body, not when the request is built.
                val `in` = serializer.serialize(params)
                val out = sink.outputStream()
                try {
                    Streams.copy(`in`, out)
                } finally {
                    `in`.closeQuietly()
                    out.closeQuietly()
                }
            }
        }
    }
}
