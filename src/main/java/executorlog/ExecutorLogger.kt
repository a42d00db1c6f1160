package executorlog

import android.util.Log

/** Log of the executor layer, to Android's log under one tag. */
object ExecutorLogger {
    /**
     * All three methods log under this one tag.
     */
    private const val TAG = "TheOneExecutors"

    @JvmStatic
    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    /**
     * With a null t, only the message is logged.
     */
    @JvmStatic
    fun logError(msg: String, t: Throwable? = null) {
        Log.e(TAG, msg, t)
    }

    @JvmStatic
    fun logDebug(msg: String) {
        Log.d(TAG, msg)
    }
}
