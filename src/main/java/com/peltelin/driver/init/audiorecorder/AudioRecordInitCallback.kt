/*
 * Initializes the shared audio-record service once a record config has loaded. It passes that
 * config along with an adapter that supplies the application context, the safe-collector flag, the
 * current top activity, and biz managers built from the same config.
 */
package com.peltelin.driver.init.audiorecorder

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didichuxing.security.safecollector.SafeCollector

class AudioRecordInitCallback(private val application: Application) :
    FoundationAudioRecorder.LoadRecordConfigCallback {

    override fun onSucceed(recordConfig: FoundationAudioRecorder.BizAudioRecordConfig) {
        AudioRecordService.getInstance().init(
            recordConfig,
            object : AudioRecordServiceConfig {
                // Built once per adapter, so every getBizManagers call returns this same instance.
                private val bizManagers = FoundationAudioRecorder.BizManagers(recordConfig)
                override fun getContext(): Context {
                    return application
                }

                override fun isSafeCollectorEnabled(): Boolean {
                    return SafeCollector.isEnabled(application)
                }

                // May be null when no activity is on top, so callers of getActivity must handle
                // null.
                override fun getActivity(): FragmentActivity? {
                    return ContextProviderService.getInstance().getTopActivity()
                }

                override fun getBizManagers(): AudioRecordServiceConfig.AudioRecordBizManagers {
                    return bizManagers
                }
            }
        )
    }
}
