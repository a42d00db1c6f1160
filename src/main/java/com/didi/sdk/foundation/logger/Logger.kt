package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig

/** A log sink: takes the app's log settings and writes one line at an Android log priority. */
interface Logger {
    fun setConfig(config: LogConfig)

    /**
     * priority is an android.util.Log level from VERBOSE to ASSERT; tag, msg and tr may be null.
     */
    fun log(priority: Int, tag: String?, msg: String?, tr: Throwable?)
}
