/*
 * Contract for an audio recorder service: setup through init, microphone permission checks with or
 * without a scene, a recording lifecycle of start, pause, resume, stop and release, state queries,
 * and add/remove pairs for duration, upload, state and error listeners. RECORD_DURATION_UNLIMITED
 * is the value to pass to setRecordDuration for recording without a time limit. AudioRecordService
 * loads an implementation of this interface through ProviderLoader and forwards each call to it.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import serviceannotation.ServiceInterface;

@ServiceInterface
public interface AudioRecordServiceProvider {
    /**
     * 时长不限的标志
     */
    long RECORD_DURATION_UNLIMITED = 0L;

    /**
     * 初始化录音配置和录音服务配置
     *
     * @param recordConfig 录音配置
     * @param serviceConfig 服务配置
     */
    void init(@NonNull AudioRecordConfig recordConfig,
              @NonNull AudioRecordServiceConfig serviceConfig);

    /**
     * 判断是否已经调用过初始化方法
     */
    boolean isInitialized();
    
    /**
     * 校验麦克风权限
     *
     * @param activity 相应的activity
     */
    void checkMicPermission(@Nullable FragmentActivity activity,
                            @Nullable MicPermissionCheckCallback callback);

    /**
     * 场景化校验麦克风权限
     *
     * @param checkScene 场景 {@link MicPermissionCheckScene}
     */
    void checkMicPermissionForScene(@MicPermissionCheckScene int checkScene,
                                    @Nullable FragmentActivity activity,
                                    @Nullable MicPermissionCheckCallback callback);

    /**
     * 申请麦克风权限并录音
     *
     * @param checkScene 场景 {@link MicPermissionCheckScene}
     */
    void requestMicPermissionAndRecord(@MicPermissionCheckScene int checkScene,
                                       @Nullable FragmentActivity activity,
                                       @Nullable MicPermissionCheckCallback callback);

    /**
     * 设置录音的时长
     */
    void setRecordDuration(long millis);

    /**
     * 添加录音时长监听
     */
    void addDurationListener(@NonNull AudioRecordDurationListener listener);

    /**
     * 移除录音时长监听
     */
    void removeDurationListener(@NonNull AudioRecordDurationListener listener);

    /**
     * 添加上传监听
     */
    void addUploadListener(@NonNull AudioRecordUploadListener listener);

    /**
     * 移除上传监听
     */
    void removeUploadListener(@NonNull AudioRecordUploadListener listener);

    /**
     * 开始录音
     */
    void startRecording();

    /**
     * 停止录音
     */
    void stopRecording();

    /**
     * 暂停录音
     */
    void pauseRecording();

    /**
     * 恢复录音
     */
    void resumeRecording();

    /**
     * 释放录音资源
     */
    void release();

    /**
     * 是否正在录音
     */
    boolean isRecording();

    /**
     * 是否暂停录音
     */
    boolean isPaused();

    /**
     * 添加状态监听
     */
    void addStateListener(@NonNull AudioRecordStateListener listener);

    /**
     * 移除状态监听
     */
    void removeStateListener(@NonNull AudioRecordStateListener listener);


    /**
     * 添加异常状态监听
     */
    void addErrorListener(@NonNull AudioRecordErrorListener listener);

    /**
     * 移除异常状态监听
     */
    void removeErrorListener(@NonNull AudioRecordErrorListener listener);
}
