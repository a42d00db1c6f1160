/*
 * Turns a loosely typed parameter map with times in seconds into a CalendarEvent with millisecond
 * times and a reminder lead in whole minutes. parse reads every field, derives the end and
 * reminder times, then returns null for the whole input on any invalid value instead of repairing
 * it.
 */
package com.didi.sdk.foundation.tools.calendar

object CalendarEventParser {

    private const val SECOND_TO_MILLIS = 1000L
    private const val SECOND_TO_MINUTE = 60L

    // 解析日历事件参数，不合法时返回 null
    @JvmStatic
    fun parse(params: Map<String, Any?>?): CalendarEvent? {
        if (params == null) return null

        val content = params["event_content"]?.toString()?.trim() ?: ""
        val notes = params["event_notes"]?.toString() ?: ""

        // 统一为秒
        val start = parseLong(params, "event_start") ?: return null
        // An explicit event_end wins, and event_duration is used only when event_end is missing or
        // unparseable; for example, start 1000 with duration 600 gives end 1600.
        val end = parseLong(params, "event_end")
            ?: parseLong(params, "event_duration")
                ?.takeIf { it > 0 && it <= (Long.MAX_VALUE - start) } // 注意大整数
                ?.let { start + it }
            ?: return null

        val reminderTs = parseLong(params, "remember_timestamp")
        val reminderOffset = parseLong(params, "remember_offset")

        // 计算提醒时间：有 reminderTs 时为 reminderTs - offset，offset 大于 reminderTs 或没有 reminderTs 时为 null
        val reminderComputed = when {
            reminderTs != null -> {
                val offset = reminderOffset ?: 0L
                if (offset > reminderTs) null else reminderTs - offset
            }
            else -> null
        }

        // 校验时间戳必须为正且 end > start
        if (content.isEmpty() || start <= 0 || end <= start) return null
        // 上限校验：秒转毫秒时不能溢出 Long
        if (start > 9_223_372_036_854_775L || end > 9_223_372_036_854_775L) return null
        // Reminder校验
        if (reminderTs != null && (reminderTs !in 0..start)) return null
        if (reminderOffset != null && reminderOffset < 0) return null
        // This is reached only when the offset exceeds reminderTs, so that input fails as a whole.
        if (reminderTs != null && reminderComputed == null) return null

        val reminderMinutes: Int? = when {
            // For example, start 3600, reminderTs 3000 and offset 120 give reminderComputed 2880
            // and (3600 - 2880) / 60 = 12 minutes.
            reminderComputed != null ->
                // 注意 reminder 可能不是整分钟，向下取整即可
                // coerceAtMost：避免不可知大数导致的问题
                ((start - reminderComputed) / SECOND_TO_MINUTE)
                    .let { it ->
                        it.coerceAtMost(Int.MAX_VALUE.toLong())
                    }
                    .toInt()
            // Without a timestamp, the offset alone is the lead time, so 900 seconds becomes 15
            // minutes.
            reminderOffset != null ->
                (reminderOffset / SECOND_TO_MINUTE).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            else -> null
        }
        return CalendarEvent(
            content = content,
            notes = notes,
            startMillis = start * SECOND_TO_MILLIS,
            endMillis = end * SECOND_TO_MILLIS,
            reminderOffsetMinutes = reminderMinutes
        )
    }

    /**
     * Number values are truncated by toLong, so 1.9 becomes 1. Strings must hold a plain integer,
     * so "1.5" or blank text yields null, as does any other type.
     */
    private fun parseLong(map: Map<String, Any?>, key: String): Long? {
        return when (val v = map[key]) {
            is Number -> v.toLong()
            is String -> v.toLongOrNull()
            else -> null
        }
    }
}
