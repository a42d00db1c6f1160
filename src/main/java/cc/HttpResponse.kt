package cc

import java.io.InputStream

/** The answer to an HttpRequest: status, headers and the body, as a stream and as bytes. */
class HttpResponse(
    val request: HttpRequest,
    val statusCode: Int,
    val reasonPhrase: String?,
    val headers: Map<String, String>,
    val body: InputStream,
    val content: ByteArray
)
