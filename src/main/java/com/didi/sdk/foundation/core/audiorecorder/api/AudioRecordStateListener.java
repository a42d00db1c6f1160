/*
 * Recorder lifecycle callbacks; the provider itself implements them to track its paused flag.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * 录音状态监听器
 */
public interface AudioRecordStateListener {
    void onAudioRecordStart();

    void onAudioRecordStop();

    void onAudioRecordPause();

    void onAudioRecordResume();
}
