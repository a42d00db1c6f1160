/*
 * Adapts a platform WebResourceResponse to the WebResponseWrapper interface by forwarding each
 * getter and setter to the wrapped response, which may be null. With no response, setters do
 * nothing and getters return null, apart from getStatusCode, which returns -1. Setters change the
 * wrapped object in place, so their changes also show through the object returned by
 * getWrappedResponse.
 */
package wa

import android.os.Build
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import db.WebResponseWrapper
import java.io.InputStream

/**
 * Web response wrapper implementation for native [android.webkit.WebResourceResponse] class
 *
 * @param response instance being wrapped
 */
class WebResponseImpl(private val response: WebResourceResponse?) : WebResponseWrapper {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String) {
        response?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    override fun getData(): InputStream? {
        return response?.data
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getStatusCode(): Int {
        // -1 marks the absent response because the Int result cannot be null.
        return response?.statusCode ?: -1
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getReasonPhrase(): String? {
        return response?.reasonPhrase
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getResponseHeaders(): Map<String, String>? {
        return response?.responseHeaders
    }

    override fun setData(data: InputStream?) {
        // Replaces the body stream on the wrapped response; the stream that getData returned
        // before is neither closed nor read here.
        response?.data = data
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setResponseHeaders(headers: Map<String, String>?) {
        response?.responseHeaders = headers
    }

    override fun getEncoding(): String? {
        return response?.encoding
    }

    override fun getWrappedResponse(): Any? {
        return response
    }

    override fun getMimeType(): String? {
        return response?.mimeType
    }

    override fun setMimeType(mimeType: String?) {
        response?.mimeType = mimeType
    }

    override fun setEncoding(encoding: String?) {
        response?.encoding = encoding
    }
}
