/*
 * Forwards offline-package log lines to AppLogger at info level, or at error level with an
 * optional throwable.
 */
package g30

import com.didi.sdk.business.api.AppLogger

/** The offline-package code's log, tagged "PkgLogger". */
object PkgLogger {
    private const val TAG = "PkgLogger"

    @JvmStatic
    fun info(msg: String) {
        AppLogger.getInstance().info(TAG, msg)
    }

    @JvmStatic
    fun error(msg: String, e: Throwable?) {
        AppLogger.getInstance().error(TAG, msg, e)
    }
}
