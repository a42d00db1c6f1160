package com.didi.sdk.tools.utils

/** Wall-clock time. */
class TimeUtil {
    companion object {
        /** Now, in milliseconds since the epoch. */
        @JvmStatic
        fun now(): Long = System.currentTimeMillis()
    }
}
