package cylaza

import java.security.MessageDigest

/** Cache key of a URL: the MD5 of its text, in hex; null for an empty URL. */
object UrlKeyUtil {
    @JvmStatic
    fun getKey(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return null
        }
        // toByteArray uses UTF-8; the 16 digest bytes give 32 lower-case hex characters.
        return MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
