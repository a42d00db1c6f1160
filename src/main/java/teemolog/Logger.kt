package teemolog

import android.util.Log

/** The weak-network module's log, written to Android's log. */
object Logger {
    @JvmStatic
    fun error(tag: String, content: String, t: Throwable? = null) {
        Log.e(tag, content, t)
    }

    /**
     * Writes at Android's info level under the given tag.
     */
    @JvmStatic
    fun info(tag: String, content: String) {
        Log.i(tag, content)
    }
}
