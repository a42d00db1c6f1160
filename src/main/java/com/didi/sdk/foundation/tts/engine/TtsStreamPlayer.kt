package com.didi.sdk.foundation.tts.engine

import ttscommon.TtsStreamListener
import java.util.concurrent.atomic.AtomicInteger

/**
 * Streaming playback: one stream task at a time, its text sent in parts (appendText) until
 * finishTask. A new task, a rejection or stopAll ends the earlier one through its listener.
 */
object TtsStreamPlayer {
    /**
     * Ids start at 1, so a currentTaskId of 0 means no task is running.
     */
    private val ids = AtomicInteger()
    private val texts = StringBuilder()
    private var currentTaskId = 0
    private var listener: TtsStreamListener? = null

    @Synchronized
    fun startTask(text: String?, isAppend: Boolean, sessionId: String?, uid: String?, listener: TtsStreamListener): Int {
        val taskId = ids.incrementAndGet()
        if (!isAppend) {
            // A plain start stops the running task and drops its text. An append start only tells
            // the old listener onStop; it keeps the text, which the new task continues.
            stopAll()
        } else if (currentTaskId != 0) {
            this.listener?.onStop(currentTaskId)
        }
        currentTaskId = taskId
        this.listener = listener
        texts.append(text.orEmpty())
        listener.onStart(taskId)
        return taskId
    }

    @Synchronized
    fun appendText(taskId: Int, text: String?) {
        // Parts sent for a task that has ended or been replaced are dropped.
        if (taskId == currentTaskId) {
            texts.append(text.orEmpty())
        }
    }

    @Synchronized
    fun finishTask(taskId: Int) {
        if (taskId == currentTaskId) {
            val l = listener
            // State is cleared before the listener is called, so a callback that starts a new task
            // finds the player idle.
            clear()
            l?.onComplete(taskId)
        }
    }

    @Synchronized
    fun rejectTask(taskId: Int) {
        if (taskId == currentTaskId) {
            val l = listener
            clear()
            l?.onError(taskId)
        }
    }

    @Synchronized
    fun stopAll() {
        val taskId = currentTaskId
        val l = listener
        clear()
        if (taskId != 0) {
            l?.onStop(taskId)
        }
    }

    /** The text the current task has received so far. */
    @Synchronized
    fun currentText(): String = texts.toString()

    private fun clear() {
        currentTaskId = 0
        listener = null
        texts.setLength(0)
    }
}
