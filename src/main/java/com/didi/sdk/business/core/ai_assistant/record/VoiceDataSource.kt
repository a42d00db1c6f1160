package com.didi.sdk.business.core.ai_assistant.record

import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource

/** The voice data source seen from the recording side: nothing flows while the factory blocks recording. */
class VoiceDataSource private constructor(
    private val factory: AIAssistantAudioSourceFactory,
    private val source: IVoiceDataSource
) : IVoiceDataSource {

    /**
     * The block is checked first, so a blocked source is never started.
     */
    override fun start(): Boolean = !factory.shouldBlockRecording() && source.start()

    /**
     * While recording is blocked this returns 0, leaves buffer as it was, and does not read the
     * source.
     */
    override fun read(buffer: ByteArray, size: Int): Int =
        if (factory.shouldBlockRecording()) 0 else source.read(buffer, size)

    /**
     * Stop always reaches the source, even while recording is blocked.
     */
    override fun stop() = source.stop()

    companion object {
        /** Null when there is no voice data source. */
        @JvmStatic
        fun create(factory: AIAssistantAudioSourceFactory): VoiceDataSource? =
            VoiceAssistantHelper.getVoiceDataSource()?.let { VoiceDataSource(factory, it) }
    }
}
