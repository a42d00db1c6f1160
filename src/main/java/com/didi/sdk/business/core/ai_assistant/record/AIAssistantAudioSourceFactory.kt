/*
 * Builds an audio adapter from VoiceDataSource and decides whether recording should be blocked,
 * reading the recorder's pause state and a feature flag, each falling back to false on any
 * Throwable.
 */
package com.didi.sdk.business.core.ai_assistant.record

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import featureflags.AiFeatureFlags

/**
 * 录音侧数据源适配层。
 */
class AIAssistantAudioSourceFactory {

    /** 根据当前录音数据源构建音频适配器。 */
    fun createAudioSource(): AudioSource? {
        // Returns null when VoiceDataSource.create yields null, so no adapter is built then.
        return VoiceDataSource.create(this)?.let { AudioSourceAdapter(it) }
    }

    /** 是否需要阻止录音链路继续推进。 */
    fun shouldBlockRecording(): Boolean {
        val paused = try {
            AudioRecordService.getInstance().isPaused
        } catch (e: Throwable) {
            false
        }
        return paused || isFeatureEnabled()
    }

    /** 录音功能开关，读取失败时返回 false。 */
    fun isFeatureEnabled(): Boolean {
        return try {
            AiFeatureFlags.getInstance().isFeatureEnabled
        } catch (e: Throwable) {
            false
        }
    }
}
