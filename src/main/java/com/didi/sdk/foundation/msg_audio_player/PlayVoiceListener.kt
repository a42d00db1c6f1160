package com.didi.sdk.foundation.msg_audio_player

/**
 * First receiver of a message voice; returning true means it handled the voice.
 */
interface PlayVoiceListener {
    fun onVoiceReady(url: String?, msgId: String?, path: String?, priority: Int, extInfo: String?): Boolean

    /**
     * Returning false hands the bytes on to the AudioEventListener.
     */
    fun onVoiceReady(url: String?, msgId: String?, bytes: ByteArray?, priority: Int, extInfo: String?): Boolean

    fun onVoiceError()
}
