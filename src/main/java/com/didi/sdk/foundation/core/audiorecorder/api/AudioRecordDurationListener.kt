package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * 录音时长监听器
 */
fun interface AudioRecordDurationListener {
    /**
     * @param duration 录音时长
     */
    fun onDuration(duration: Int)
}
