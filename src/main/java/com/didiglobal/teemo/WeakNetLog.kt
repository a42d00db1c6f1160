/*
 * Thin wrappers that send info and error messages to teemolog Logger under the package-wide
 * WeakNet tag, plus an uptime clock.
 */
package com.didiglobal.teemo

import android.os.SystemClock
import teemolog.Logger

internal const val tag = "WeakNet"

private fun logError(content: String, t: Throwable? = null) {
    Logger.error(tag, content, t)
}

private fun uptimeMillis(): Long {
    return SystemClock.uptimeMillis()
}

private fun logInfo(content: String) {
    Logger.info(tag, content)
}
