/*
 * Builds a form-urlencoded POST request from a header map and a parameter map, hands it to a
 * scheduler and returns the Request at once. buildRequest adds the headers, a lazily written body
 * and the URL. It then either enqueues the call with the given callback or executes it in a
 * scheduler task. The MapSettingCallbacks instance held by the handler produces the body bytes.
 */
package com.didi.sdk.foundation.net.core

import com.didi.sdk.foundation.net.util.NetMemoryOptControlApollo
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.io.Streams
import com.didichuxing.foundation.net.rpc.http.MapSettingCallbacks
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly
import okio.BufferedSink

class PostNewRequestHandler : NetNewRequestHandler {

    /**
     * One instance serves every body this handler creates.
     */
    val jsonFormSerializer = MapSettingCallbacks()

    override fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        val builder = Request.Builder()
        if (headers != null) {
            for (entry in headers)
                // addHeader keeps repeated names, and a null value becomes the text "null".
                builder.addHeader(entry.key, entry.value.toString())
        }

        builder.post(createFormBody(params ?: HashMap()))
        builder.url(url)
        val request = builder.build()

        // Without a callback, or when the async submission is not accepted, the call runs synchronously on a scheduler
        if (callback == null || Schedulers.submit({client.newCall(request).enqueue(callback)}) == null)
            Schedulers.submit {
                // Either way the synchronous response is discarded and no callback is involved.
                if (NetMemoryOptControlApollo.isEnabled())
                {
                    client.newCall(request).execute().close()
                }
                else
                {
                    client.newCall(request).execute()
                }
            }

        return request
    }

    private fun createFormBody(params: Map<String, Any?>): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return ("application/x-www-form-urlencoded").toMediaTypeOrNull()
            }

            override fun writeTo(sink: BufferedSink) {
                // The map is serialized again each time OkHttp writes the body.
                val `in` = jsonFormSerializer.serialize(params)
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
