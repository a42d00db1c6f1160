package bb

/** The body of a page's request: its content type and bytes. */
class HybridRequestBody(val contentType: String?, val bytes: ByteArray)
