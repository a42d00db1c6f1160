package kb

/** A resource answer of the cache chain: type, charset, bytes, status and headers, and when it expires. */
class Response(
    val mimeType: String?,
    val charset: String?,
    val data: ByteArray?,
    val statusCode: Int,
    val headers: Map<String, String>?
) {
    /**
     * Long.MAX_VALUE means the response does not expire until setExpiry is called.
     */
    @Volatile
    var expiresAt: Long = Long.MAX_VALUE
        private set

    /** Keeps the response for the given minutes from now. */
    fun setExpiry(minutes: Int) {
        // E.g. 5 minutes gives now + 300000 ms; the Long factor keeps large counts from
        // overflowing Int.
        expiresAt = System.currentTimeMillis() + minutes * 60_000L
    }
}

typealias Response2 = Response
