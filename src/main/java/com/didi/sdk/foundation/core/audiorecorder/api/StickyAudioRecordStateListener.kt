package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * 粘性录音状态监听器。
 */
interface StickyAudioRecordStateListener : AudioRecordStateListener
