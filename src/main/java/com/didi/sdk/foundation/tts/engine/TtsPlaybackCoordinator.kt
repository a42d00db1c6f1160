/*
 * Decides whether streaming speech may run alongside normal speech, and normal speech always wins.
 * Callers report when a normal task starts and completes. Each streaming call (speak,
 * appendStream, onStreamFinish) checks under stateLock whether a normal task is registered or
 * TtsPlayer is speaking, and refuses the work if so. Starting a normal task also stops every
 * stream.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.speechsynthesizer.publicutility.SpeechLogger as TtsLogger
import ttscommon.TtsStreamListener
import kotlin.jvm.JvmStatic

object TtsPlaybackCoordinator {

    /**
     * Sentinel for "no normal task", so -1 cannot serve as a real normal task id.
     */
    private const val NO_NORMAL_TASK_ID = -1
    /**
     * Returned by speak in place of a stream task id, so callers must check for it before using
     * the result.
     */
    const val STREAM_PLAY_BLOCKED = -2

    private val stateLock = Any()
    private var normalTaskId = NO_NORMAL_TASK_ID

    @JvmStatic
    fun isNormalTaskActive(): Boolean = synchronized(stateLock) {
        hasActiveTask()
    }

    @JvmStatic
    fun onNormalTaskStart(taskId: Int) {
        synchronized(stateLock) {
            normalTaskId = taskId
            // Stopping streams while holding the lock means no append or stream start can slip in
            // between registering the task and stopping playback.
            TtsStreamPlayer.stopAll()
        }
        TtsLogger.i("TtsPlaybackCoordinator normal task start: taskId=$taskId")
    }

    @JvmStatic
    fun onNormalTaskComplete(taskId: Int) {
        synchronized(stateLock) {
            // Clears only a matching id, so a late completion cannot clear a newer task: start 5,
            // start 6, complete 5 leaves 6 registered.
            if (normalTaskId == taskId) {
                normalTaskId = NO_NORMAL_TASK_ID
            }
        }
        TtsLogger.i("TtsPlaybackCoordinator normal task complete: taskId=$taskId")
    }

    fun onStreamFinish(taskId: Int) {
        synchronized(stateLock) {
            if (hasActiveTask()) {
                TtsLogger.i("TtsPlaybackCoordinator ignore stream finish: taskId=$taskId, normalTaskId=$normalTaskId")
                return
            }
            TtsStreamPlayer.finishTask(taskId)
        }
    }

    fun appendStream(taskId: Int, text: String?) {
        synchronized(stateLock) {
            if (hasActiveTask()) {
                TtsLogger.i("TtsPlaybackCoordinator block stream append: taskId=$taskId, normalTaskId=$normalTaskId")
                // The stream task is rejected rather than silently dropped.
                TtsStreamPlayer.rejectTask(taskId)
                return
            }
            TtsStreamPlayer.appendText(taskId, text)
        }
    }

    fun speak(
        text: String?,
        isAppend: Boolean,
        sessionId: String?,
        uid: String?,
        listener: TtsStreamListener
    ): Int {
        // Checking and starting under the same lock as onNormalTaskStart keeps a stream from
        // starting after a normal task registers.
        return synchronized(stateLock) {
            if (hasActiveTask()) {
                TtsLogger.i("TtsPlaybackCoordinator block stream tts: normalTaskId=$normalTaskId")
                STREAM_PLAY_BLOCKED
            } else {
                TtsStreamPlayer.startTask(text, isAppend, sessionId, uid, listener)
            }
        }
    }

    // Normal playback takes priority: a registered normal task or a speaking engine blocks streaming.
    private fun hasActiveTask(): Boolean {
        return normalTaskId != NO_NORMAL_TASK_ID || TtsPlayer.isPlaying()
    }
}
