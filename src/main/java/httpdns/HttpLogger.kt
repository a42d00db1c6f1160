package httpdns

import android.util.Log

/** The HTTP-DNS request log, written to Android's log. */
object HttpLogger {
    @JvmStatic
    fun error(tag: String, msg: String, t: Throwable?) {
        // t may be null; then only the message is logged.
        Log.e(tag, msg, t)
    }
}
