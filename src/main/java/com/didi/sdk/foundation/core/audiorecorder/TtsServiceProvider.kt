/*
 * Exposes the TTS service from the provider's current configuration as a no-argument function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class TtsServiceProvider(private val provider: AudioRecordServiceProviderImpl) :
    Function0<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
        // Read per call; null if configuration or manager group is null.
        return AudioRecordServiceProviderImpl.config(provider)?.bizManagers?.ttsService
    }
}
