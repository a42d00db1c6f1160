package cc

/** A resource request of the web container: its URL and the headers to send. */
class HttpRequest(val url: String, val headers: Map<String, String>? = null)
