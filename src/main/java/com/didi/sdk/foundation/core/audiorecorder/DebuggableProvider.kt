/*
 * Wraps a fixed service configuration as a no-argument function reporting whether it is
 * debuggable.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class DebuggableProvider(private val serviceConfig: AudioRecordServiceConfig) :
    Function0<Boolean> {

    override fun invoke(): Boolean {
        return serviceConfig.isDebuggable
    }
}
