package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * 录音文件上传监听器
 */
public interface AudioRecordUploadListener {
    /**
     * @param filePath 上传的录音文件
     * @param success  是否上传成功
     */
    void onAudioUploaded(String filePath, boolean success);
}
