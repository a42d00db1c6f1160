/*
 * Exposes the order-serving manager from the provider's current configuration as a no-argument
 * function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class BizOrderServingManagerProvider(private val provider: AudioRecordServiceProviderImpl) :
    Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
        // Read per call; null if the configuration or manager group is null.
        return AudioRecordServiceProviderImpl.config(provider)?.bizManagers?.orderServingManager
    }
}
