package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * 音频录制出现错误时的监听器
 */
fun interface AudioRecordErrorListener {
    /**
     * @param errCode 异常 code
     */
    fun onError(errCode: Int)
}
