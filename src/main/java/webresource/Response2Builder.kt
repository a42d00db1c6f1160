/*
 * Collects the fields of a kb.Response through setters, each of which overwrites the last value.
 * build passes them on, with mimeType before charset. Fields never set reach Response as null, and
 * the status as 0.
 */
package webresource

import kb.Response

/**
 * Lets code in this package name kb.Response as Response2.
 */
typealias Response2 = Response

/** Builds a cache-chain response. */
class Response2Builder {
    private var charset: String? = null
    private var mimeType: String? = null
    private var data: ByteArray? = null
    private var statusCode = 0
    private var headers: Map<String, String>? = null

    fun setCharset(charset: String?) {
        this.charset = charset
    }

    fun setMimeType(mimeType: String?) {
        this.mimeType = mimeType
    }

    fun setData(data: ByteArray?) {
        this.data = data
    }

    fun setStatusCode(statusCode: Int) {
        this.statusCode = statusCode
    }

    fun setHeaders(headers: Map<String, String>?) {
        this.headers = headers
    }

    fun build(): Response = Response(mimeType, charset, data, statusCode, headers)
}
