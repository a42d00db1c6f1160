/*
 * Bridges a network request callback to the audio uploader's callback. Errors become onFailed, and
 * responses go to onSuccess unchanged.
 */
package com.peltelin.driver.init.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class UploadCallbackAdapter(
    private val callback: AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.AudioUploadCallback?
) : NetRequestCallback<AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse> {

    /**
     * The error id and response are dropped, and a null callback makes both paths do nothing.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        callback?.onFailed()
    }

    override fun onReceiveResponse(id: String?, result: AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse) {
        callback?.onSuccess(result)
    }
}
