package com.didi.sdk.foundation.tts.engine

/**
 * A speaking engine: speaks a text under a task id and can stop it.
 */
interface TtsEngine {
    fun speak(text: String, taskId: Int, listener: TtsPlayer.PlayListener): Boolean

    fun stop()

    /**
     * Returns 0 when the task was the one speaking and was stopped, -1 when it was not.
     */
    fun stopTask(taskId: Int): Int

    /** How a task ended: played to the end, stopped, or failed in the synthesizer. */
    interface Callback {
        fun onComplete(id: Int)

        fun onError(id: Int)

        fun onFail(id: Int)
    }
}
