/*
 * Implements WebResponse by passing every property read and setter call straight to the wrapped
 * delegate, keeping no state of its own.
 */
package db

import java.io.InputStream

class ForwardingWebResponse(private val delegate: WebResponse) : WebResponse {

    /**
     * Each getter reads the delegate on every access, so later changes to the delegate show
     * through this wrapper.
     */
    override val customData: Any?
            get() = delegate.customData

    override val data: InputStream?
            get() = delegate.data
    override val encoding: String?
            get() = delegate.encoding
    override val headers: Map<String, String>?
            get() = delegate.headers
    override val mimeType: String?
            get() = delegate.mimeType
    override val reasonPhrase: String?
            get() = delegate.reasonPhrase
    override val statusCode: Int
            get() = delegate.statusCode

    /**
     * Status code and reason phrase are set in one call; statusCode then reports whatever the
     * delegate holds.
     */
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        delegate.setStatus(statusCode, reasonPhrase)
    }

    /**
     * No setter keeps a copy, so the delegate alone stores the values.
     */
    override fun setData(data: InputStream?) {
        delegate.setData(data)
    }

    override fun setHeaders(headers: Map<String, String>?) {
        delegate.setHeaders(headers)
    }

    override fun setMimeType(mimeType: String?) {
        delegate.setMimeType(mimeType)
    }

    override fun setEncoding(encoding: String?) {
        delegate.setEncoding(encoding)
    }
}
