package com.didi.sdk.business.core.ai_assistant.record

/** Hands a [VoiceDataSource] to the assistant as its [AudioSource]. */
class AudioSourceAdapter(private val source: VoiceDataSource) : AudioSource {

    /**
     * Every call is passed on unchanged, so VoiceDataSource's blocking rules still apply.
     */
    override fun start(): Boolean = source.start()

    override fun read(buffer: ByteArray, size: Int): Int = source.read(buffer, size)

    override fun stop() = source.stop()
}
