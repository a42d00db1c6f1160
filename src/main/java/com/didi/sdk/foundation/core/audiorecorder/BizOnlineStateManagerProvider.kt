/*
 * Exposes the online-state manager from the provider's current configuration as a no-argument
 * function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class BizOnlineStateManagerProvider(private val provider: AudioRecordServiceProviderImpl) :
    Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {
        // Read per call; null if the configuration or manager group is null.
        return AudioRecordServiceProviderImpl.config(provider)?.bizManagers?.onlineStateManager
    }
}
