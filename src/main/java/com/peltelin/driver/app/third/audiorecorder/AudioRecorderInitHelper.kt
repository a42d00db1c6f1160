/*
 * Writes audio-recorder log messages to the app logger under one shared tag.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.AppLogger

object AudioRecorderInitHelper {

    private const val TAG = "AudioRecorder"

    @JvmStatic
    fun log(msg: String) {
        AppLogger.getInstance().info(TAG, msg)
    }
}
