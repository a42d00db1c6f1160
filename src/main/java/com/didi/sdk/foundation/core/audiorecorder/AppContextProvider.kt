/*
 * Wraps a fixed service configuration as a no-argument function that returns its context on each
 * call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class AppContextProvider(private val serviceConfig: AudioRecordServiceConfig) :
    Function0<Context> {

    override fun invoke(): Context {
        return serviceConfig.context
    }
}
