/*
 * Adapts synthesizer events for one task id into two optional callbacks: the lifecycle callback
 * hears start, progress, finish, cancel and error, while the engine callback hears only the end of
 * the task. A cancel reaches the engine callback as onError, a synthesis error as onFail, and a
 * finished speech as onComplete. Pause, resume, new data, start-working and synthesize-finish
 * events do nothing.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import tts.TaskLifecycleCallback
import com.didi.speechsynthesizer.publicutility.SpeechLogger as TtsLogger

/**
 * Either callback may be null, and a null one is simply skipped.
 */
internal class TtsSpeechListener(
    private val id: Int,
    private val listener: TtsEngine.Callback?,
    private var lifecycleCallback: TaskLifecycleCallback?
) : SpeechSynthesizerListener {

    override fun onCancel(speechSynthesizer: SpeechSynthesizer) {
        // In each ending event the lifecycle callback is told before the engine callback.
        lifecycleCallback?.onCancel(this.id)
        listener?.onError(this.id)
    }

    override fun onError(speechSynthesizer: SpeechSynthesizer, speechError: SpeechError) {
        TtsLogger.log("DSpeechSynthesizer->onError: $id~ $speechError")
        lifecycleCallback?.onError(this.id)
        listener?.onFail(this.id)
    }

    override fun onNewDataArrive(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, b: Boolean) {
    }

    override fun onSpeechFinish(speechSynthesizer: SpeechSynthesizer) {
        lifecycleCallback?.onFinish(id)
        listener?.onComplete(this.id)
    }

    override fun onSpeechPause(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechProgressChanged(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, len: Int) {
        // Progress goes only to the lifecycle callback.
        lifecycleCallback?.onProgress(id, bytes, len)
    }

    override fun onSpeechResume(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechStart(speechSynthesizer: SpeechSynthesizer) {
        lifecycleCallback?.onStart(this.id)
    }

    override fun onStartWorking(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSynthesizeFinish(speechSynthesizer: SpeechSynthesizer) {
    }
}
