package com.didi.sdk.tools.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats times for display. */
object TimeFormatUtil {

    /** The time in ms in the pattern, in the device's zone; null for a bad pattern. */
    @JvmStatic
    fun format(timeMillis: Long, pattern: String): String? =
        runCatching { SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis)) }.getOrNull()
}
