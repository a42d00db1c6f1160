package com.didi.sdk.business.core.ai_assistant.record

/** Audio that the assistant reads: 16 kHz mono 16-bit PCM. */
interface AudioSource {

    /**
     * At 16 kHz, mono and 16 bits, one second of audio is 32,000 bytes.
     */
    fun start(): Boolean

    /** Returns the bytes read into [buffer], 0 while recording is blocked, negative when not open. */
    fun read(buffer: ByteArray, size: Int): Int

    fun stop()
}
