package com.didi.sdk.foundation.tools.calendar

/** One calendar entry: times in epoch millis; reminder minutes before the start, or none. */
data class CalendarEvent(
    val content: String,
    val notes: String,
    val startMillis: Long,
    val endMillis: Long,
    val reminderOffsetMinutes: Int?
)
