/*
 * Exposes the passport manager from the provider's current configuration as a no-argument
 * function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class BizPassportManagerProvider(private val provider: AudioRecordServiceProviderImpl) :
    Function0<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?> {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {
        // Read per call; null if configuration or manager group is null.
        return AudioRecordServiceProviderImpl.config(provider)?.bizManagers?.passportManager
    }
}
