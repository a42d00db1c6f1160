package com.didi.sdk.foundation.core.audiorecorder.ace

import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags

/**
 * Echo marking: while the app's own TTS speaks, RecordFlags.FLAG_BIT_1 is set on the holder's
 * record flags, so the recording can tell the app's voice from the cabin's.
 */
internal class AudioRecordAceHelper(private val ttsService: BizTtsServiceDelegate) : TtsListener {

    /**
     * The dispatcher joins the host's TTS first, then this helper joins the dispatcher. release
     * undoes both steps in reverse order.
     */
    fun init() {
        ttsService.addTtsListener(AudioRecordBizHolder.listenerDispatcher())
        AudioRecordBizHolder.listenerDispatcher().addTtsListener(this)
    }

    fun release() {
        AudioRecordBizHolder.listenerDispatcher().removeTtsListener(this)
        ttsService.removeTtsListener(AudioRecordBizHolder.listenerDispatcher())
        // The bit is cleared so that a release in mid-speech does not leave it set.
        AudioRecordBizHolder.recordFlags.clearFlags(RecordFlags.FLAG_BIT_1)
    }

    override fun onTtsStart() {
        AudioRecordBizHolder.recordFlags.setFlags(RecordFlags.FLAG_BIT_1)
    }

    /**
     * A start with no matching stop leaves the bit set until release.
     */
    override fun onTtsStop() {
        AudioRecordBizHolder.recordFlags.clearFlags(RecordFlags.FLAG_BIT_1)
    }
}
