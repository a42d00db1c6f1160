/*
 * Declares the settings an audio recorder reads: the directory and name for audio files, the
 * sample rate type, the segment length, upload retries, file expiry, and the ASR server host type
 * and URL. Implementers must supply the file directory, file name, host type and URL, while the
 * other settings fall back to the companion constants.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import androidx.annotation.IntRange
import java.io.File
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

interface AudioRecordConfig {

    @Retention(AnnotationRetention.SOURCE)
    annotation class SampleRateType

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AsrServerHostType {
        companion object {
            const val ASR_SERER_HOST_TYPE_KF = 0
            const val ASR_SERER_HOST_TYPE_HH = 1
        }
    }

    fun audioDirectory(): File

    fun audioFileName(): String

    @SampleRateType
    fun sampleRateType(): Int {
        return SAMPLE_RATE_TYPE_8K
    }

    /**
     * The allowed range runs from 10,000 ms (10 s) to 900,000 ms (15 min), and the 60,000 ms
     * default falls inside it.
     */
    @IntRange(from = 10 * 1000, to = 15 * 60 * 1000)
    fun audioSegmentDurationInMillis(): Int {
        return DEFAULT_AUDIO_SEGMENT_DURATION_IN_MILLIS
    }

    @IntRange(from = 1)
    fun maxAudioFileUploadRetryCount(): Int {
        return DEFAULT_MAX_AUDIO_FILE_UPLOAD_RETRY_COUNT
    }

    /**
     * The lower bound is 3,600,000 ms, or one hour, so the 14-day default is well above it.
     */
    @IntRange(from = 60 * 60 * 1000) //最短有效期为1h
    fun audioFileExpiredDurationInMillis(): Long {
        return DEFAULT_AUDIO_FILE_EXPIRED_DURATION_IN_MILLIS
    }

    @AsrServerHostType
    fun asrServerHostType(): Int

    fun asrServerUrl(): String

    companion object {
        const val SAMPLE_RATE_TYPE_8K = 1
        const val SAMPLE_RATE_TYPE_16K = 2
        const val DEFAULT_MAX_AUDIO_FILE_UPLOAD_RETRY_COUNT = 5
        const val DEFAULT_AUDIO_SEGMENT_DURATION_IN_MILLIS = 60 * 1000
        /**
         * 14 × 24 × 3600 × 1000 = 1,209,600,000 ms, which is 14 days.
         */
        const val DEFAULT_AUDIO_FILE_EXPIRED_DURATION_IN_MILLIS = 14 * 24 * 3600 * 1000L
    }
}
