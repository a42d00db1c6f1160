package db

import java.io.InputStream

/** A response the web container serves for a resource: status, headers, type and body. */
interface WebResponse {
    val customData: Any?
    val data: InputStream?
    val encoding: String?
    val headers: Map<String, String>?
    val mimeType: String?
    val reasonPhrase: String?
    val statusCode: Int

    /**
     * Status and reason are set together; the reason here is non-null, though the property is
     * nullable.
     */
    fun setStatus(statusCode: Int, reasonPhrase: String)
    fun setData(data: InputStream?)
    fun setHeaders(headers: Map<String, String>?)
    fun setMimeType(mimeType: String?)
    fun setEncoding(encoding: String?)
}
