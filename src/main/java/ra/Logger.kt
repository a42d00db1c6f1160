package ra

import android.util.Log

/** The floating view's log, to Android's log. */
object Logger {
    /**
     * JvmStatic lets Java callers write Logger.i(...) without going through INSTANCE.
     */
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
