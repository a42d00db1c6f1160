package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** Voice audio as 16 kHz mono 16-bit PCM. */
interface IVoiceDataSource {

    /** Opens the source; false when it can't deliver audio. */
    fun start(): Boolean

    /** Fills up to [size] bytes of [buffer]; returns the byte count, or a negative value when not open. */
    fun read(buffer: ByteArray, size: Int): Int

    /**
     * Closes the source. read then returns a negative value until the next start.
     */
    fun stop()
}
