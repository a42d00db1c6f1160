/*
 * Writes log lines to Android's log, dropping priorities below INFO once a config turns debug off.
 */
package com.didi.sdk.foundation.logger

import android.util.Log
import com.didi.sdk.business.api.LogConfig

/** Writes to Android's log; below INFO only while the config says debug. */
class DefaultLogger : Logger {
    /**
     * Starts true, so every priority is written until setConfig arrives.
     */
    @Volatile
    private var debug = true

    override fun setConfig(config: LogConfig) {
        debug = config.isDebug
    }

    override fun log(priority: Int, tag: String?, msg: String?, tr: Throwable?) {
        if (!debug && priority < Log.INFO) {
            return
        }
        // A throwable's stack trace follows the message on new lines; a null message prints as
        // empty.
        val text = if (tr == null) msg.orEmpty() else msg.orEmpty() + "\n" + Log.getStackTraceString(tr)
        Log.println(priority, tag ?: DEFAULT_LOG_TAG, text)
    }
}
