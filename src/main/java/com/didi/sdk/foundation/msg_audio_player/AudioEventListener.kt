package com.didi.sdk.foundation.msg_audio_player

/**
 * Receives a message voice when the PlayVoiceListener did not handle it: a cached file, or the
 * downloaded bytes.
 */
interface AudioEventListener {
    /**
     * path points to a cached file. The arguments are the same as in
     * PlayVoiceListener.onVoiceReady.
     */
    fun onAudioReady(url: String?, msgId: String?, path: String?, priority: Int, extInfo: String?)

    fun onAudioFetched(url: String?, msgId: String?, bytes: ByteArray?, priority: Int, extInfo: String?)
}
