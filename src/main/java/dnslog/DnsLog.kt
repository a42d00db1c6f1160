package dnslog

import android.util.Log

/** The HTTP-DNS module's log, written to Android's log. */
object DnsLog {
    @JvmStatic
    fun error(tag: String, msg: String, t: Throwable?) {
        // t may be null; the message is then logged alone.
        Log.e(tag, msg, t)
    }
}
