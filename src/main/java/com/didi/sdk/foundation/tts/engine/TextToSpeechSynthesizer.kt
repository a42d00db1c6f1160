/*
 * Speaks one task at a time through a single SpeechSynthesizer. speak installs a fresh listener
 * for the task, records its id as current and raises speaking, then starts the synthesizer. Every
 * end the engine reports passes through end, which clears that state only when the ending id is
 * still the current one, then notifies the task's listener and the shared callback. stopTask
 * cancels the synthesizer only for the current task's id.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.speechsynthesizer.SpeechSynthesizer
import tts.TaskLifecycleCallback
import ttscommon.TtsCallback

/**
 * The offline engine behind TtsPlayer: one SpeechSynthesizer speaking one task at a time. The
 * task's PlayListener and the player-wide TtsCallback hear its start and its end.
 */
class TextToSpeechSynthesizer(context: Context) : TtsEngine {
    private val synthesizer = SpeechSynthesizer(context)
    private var callback: TtsCallback? = null

    @Volatile
    var speaking = false
        private set

    @Volatile
    private var currentTaskId = NO_TASK

    fun setCallback(callback: TtsCallback?) {
        this.callback = callback
    }

    override fun speak(text: String, taskId: Int, listener: TtsPlayer.PlayListener): Boolean {
        val engineCallback = object : TtsEngine.Callback {
            override fun onComplete(id: Int) = end(id) { listener.onComplete(id); callback?.onComplete(id) }
            override fun onError(id: Int) = end(id) { listener.onError(id); callback?.onError(id) }
            override fun onFail(id: Int) = end(id) { listener.onError(id); callback?.onError(id) }
        }
        val lifecycle = object : TaskLifecycleCallback {
            override fun onStart(id: Int) {
                listener.onStart(id)
                callback?.onStart(id)
            }
        }
        synthesizer.setListener(TtsSpeechListener(taskId, engineCallback, lifecycle))
        // Set before the synthesizer starts, so that an end reported for this id can clear them.
        currentTaskId = taskId
        speaking = true
        // A non-zero return counts as a failed start: only the task's listener hears the error,
        // not the shared callback.
        if (synthesizer.speak(text) != 0) {
            end(taskId) { listener.onError(taskId) }
            return false
        }
        return true
    }

    private fun end(id: Int, notify: () -> Unit) {
        // A late end from an earlier task (say id 5 after task 6 began) leaves task 6's state
        // alone, but its listeners are still notified.
        if (id == currentTaskId) {
            speaking = false
            currentTaskId = NO_TASK
        }
        notify()
    }

    override fun stop() {
        synthesizer.cancel()
    }

    /** Stops the task if it is the one speaking: 0, else -1. */
    override fun stopTask(taskId: Int): Int {
        if (taskId != currentTaskId) {
            return -1
        }
        synthesizer.cancel()
        return 0
    }

    private companion object {
        /**
         * currentTaskId holds this while no task is speaking.
         */
        const val NO_TASK = Int.MIN_VALUE
    }
}
