package com.didi.sdk.foundation.core.audiorecorder.call_state_receiver

import android.content.Context
import android.media.AudioManager

/**
 * Phone-call state: during a call the microphone belongs to the call.
 */
object CallStateReceiver {
    @JvmStatic
    fun isInCall(context: Context): Boolean {
        // Without an AudioManager the device counts as not in a call. MODE_IN_COMMUNICATION also
        // covers voice and video calls made by apps.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        val mode = audioManager.mode
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
    }
}
