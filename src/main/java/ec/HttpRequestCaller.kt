/*
 * Performs a blocking HTTP GET for an HttpRequest and wraps a 200 reply in an HttpResponse. The
 * interface lets callers swap the transport, and DefaultImpl implements it with HttpURLConnection.
 * DefaultImpl applies the request's headers, reads the whole body into memory, and returns null
 * for any non-200 status or any thrown exception after logging it.
 */
package ec

import cc.HttpRequest
import cc.HttpResponse
import gc.HttpUtil
import ic.FusionLog as Logger
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

interface HttpRequestCaller {
    fun execute(httpRequest: HttpRequest): HttpResponse?

    class DefaultImpl : HttpRequestCaller {
        override fun execute(httpRequest: HttpRequest): HttpResponse? {
            var conn: HttpURLConnection? = null
            var response: HttpResponse? = null
            try {
                Logger.logWithTag(TAG, "Http Request: ${httpRequest.url}")
                val url: URL = URL(httpRequest.url)
                conn = url.openConnection() as HttpURLConnection
                // Headers must be applied before connect(), and a null header map leaves the
                // connection's defaults.
                httpRequest.headers?.let { HttpUtil.setRequestHeaders(conn, it) }
                // The method is fixed to GET whatever the request holds.
                conn.requestMethod = "GET"
                conn.useCaches = true
                // Connect and read each wait at most 10000 ms, and a timeout ends as an exception
                // caught below, giving null.
                conn.connectTimeout = 10000
                conn.readTimeout = 10000
                conn.connect()

                Logger.logWithTag(TAG, "Http Response Code: ${conn.responseCode}")
                if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                    // The whole body is buffered so it can be exposed both as raw bytes and as a
                    // fresh stream that still works after the disconnect in finally.
                    val content: ByteArray = conn.inputStream.readBytes()
                    conn.inputStream.close()
                    val statusLine = conn.responseCode
                    val statusDescription = conn.responseMessage
                    val responseHeaders: Map<String, String> = HttpUtil.generateHeadersMap(conn.headerFields)
                    val body: InputStream = ByteArrayInputStream(content)

                    response = HttpResponse(
                        httpRequest,
                        statusLine,
                        statusDescription,
                        responseHeaders,
                        body,
                        content
                    )
                }
            } catch (e: Exception) {
                Logger.logWithTag(TAG, "Http Exception:************************ ${e.message}")
                e.printStackTrace()
            } finally {
                // Runs on success and failure alike; the returned body does not depend on the
                // closed connection.
                conn?.disconnect()
            }
            return response
        }

        companion object {
            private val TAG = "HttpRequestCaller-DEFAULT"
        }
    }
}
