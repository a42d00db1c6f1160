package db

import java.io.InputStream

/**
 * A web response in getter form, as the platform wrapper implements it; WebResponse holds the
 * same members as properties, which a function override cannot meet.
 */
interface WebResponseWrapper {
    /**
     * Status and reason change only together, matching WebResponse.setStatus.
     */
    fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String)

    fun getData(): InputStream?

    fun getStatusCode(): Int

    fun getReasonPhrase(): String?

    fun getResponseHeaders(): Map<String, String>?

    fun setData(data: InputStream?)

    /**
     * These are the response headers; WebResponse calls them headers.
     */
    fun setResponseHeaders(headers: Map<String, String>?)

    fun getEncoding(): String?

    fun getWrappedResponse(): Any?

    fun getMimeType(): String?

    fun setMimeType(mimeType: String?)

    fun setEncoding(encoding: String?)
}
