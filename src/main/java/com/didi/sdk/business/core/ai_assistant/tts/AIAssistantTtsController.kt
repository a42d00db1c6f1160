/*
 * Runs one streaming TTS round for the assistant. The first non-blank chunk starts a stream
 * through TtsManager. Later chunks are buffered until the engine reports that playback has
 * started, and are then sent as deltas. finishStreamTts sends any buffered text and closes the
 * stream. Engine callbacks run on the state thread and are ignored unless their id matches
 * currentTaskId. Stop, block and interrupt mark the round interrupted, so text is dropped until
 * reset(). The listener is told enabled && playing.
 */
package com.didi.sdk.business.core.ai_assistant.tts

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.TtsCallbacks
import com.didi.sdk.business.api.TtsManager
import com.didi.sdk.tools.utils.Schedulers

/**
 * AI Assistant 流式 TTS 播报会话控制器。
 */
internal class AIAssistantTtsController(private val onPlayingChanged: (Boolean) -> Unit) {

    /**
     * Id of the stream in this round. Callbacks and deltas are matched against it, and
     * INVALID_TASK_ID means no stream is active.
     */
    private var currentTaskId: Int = INVALID_TASK_ID

    private var startedInCurrentRound = false
    /**
     * Set by cancelCurrentTask and cleared only by reset(). While it is true, onStreamText drops
     * every chunk.
     */
    private var interruptedInCurrentRound = false
    private var playing = false

    // 播报开始前到达的文本先缓存在 pendingAppendText 中，开始播报后再发送
    private var appendReady = false
    private val pendingAppendText = StringBuilder()

    private val streamListener = object : TtsCallbacks.TtsStreamListener {
        override fun onTtsPlayStart(taskId: Int) {
            executeOnStateThread {
                // Ignores callbacks from an older task whose id no longer matches.
                if (taskId == currentTaskId) {
                    // Set before the flush, so chunks that arrive after this point go straight to
                    // sendDelta instead of the buffer.
                    appendReady = true
                    flushPendingText(taskId)
                    AppLogger.logger().info(TAG, "onTtsPlayStart")
                    playing = true
                    notifyPlayingChanged()
                }
            }
        }

        override fun onTtsPlayComplete(taskId: Int) {
            executeOnStateThread {
                if (taskId == currentTaskId) {
                    AppLogger.logger().info(TAG, "onTtsPlayComplete")
                    // Clears the round but leaves interruptedInCurrentRound false, so the next
                    // chunk can start a new stream.
                    pendingAppendText.setLength(0)
                    appendReady = false
                    startedInCurrentRound = false
                    currentTaskId = INVALID_TASK_ID
                    playing = false
                    notifyPlayingChanged()
                }
            }
        }

        override fun onTtsPlayError(taskId: Int) {
            executeOnStateThread {
                if (taskId == currentTaskId) {
                    AppLogger.logger().info(TAG, "onTtsPlayError")
                    // Unlike an interrupt, an error does not block the round, so the next chunk
                    // starts a new stream.
                    resetRoundState()
                }
            }
        }

        override fun onTtsPlayInterrupt(taskId: Int) {
            executeOnStateThread {
                if (taskId == currentTaskId) {
                    AppLogger.logger().info(TAG, "onTtsPlayInterrupt")
                    // The engine already ended this task itself, so it is not asked to cancel it.
                    cancelCurrentTask(notifyEngine = false)
                }
            }
        }
    }

    var enabled: Boolean = AIAssistantTtsPreference.enabled
        set(value) {
            // Assigning the same value does nothing, so the preference is written only on a real
            // change.
            if (field == value) return
            field = value
            AIAssistantTtsPreference.enabled = value
            if (!value) {
                stop()
            }
            // Also runs when enabling, so the listener gets the recomputed enabled && playing.
            notifyPlayingChanged()
        }

    fun stop() {
        AppLogger.logger().info(TAG, "stop")
        cancelCurrentTask(notifyEngine = true)
    }

    fun release() {
        AppLogger.logger().info(TAG, "release")
        stop()
    }

    fun reset() {
        // Called first, while currentTaskId is still valid, so buffered text is sent and the
        // stream is finished. Only then are the ids and the interrupt flag cleared for the next
        // round.
        finishStreamTts()
        interruptedInCurrentRound = false
        currentTaskId = INVALID_TASK_ID
        startedInCurrentRound = false
        appendReady = false
        pendingAppendText.setLength(0)
    }

    fun onStreamText(text: String?, sessionId: String?) {
        val safeText = text?.takeIf { it.isNotBlank() } ?: return
        if (!enabled || interruptedInCurrentRound) {
            return
        }
        // Busy is checked only before this round's stream starts. If the engine is busy, the whole
        // round is treated as blocked and later chunks are dropped.
        if (!startedInCurrentRound && TtsManager.getInstance().isBusy()) {
            onStreamTtsBlocked()
            return
        }
        if (startedInCurrentRound) {
            val taskId = currentTaskId.takeIf { it != INVALID_TASK_ID } ?: return
            if (!appendReady) {
                pendingAppendText.append(safeText)
            } else {
                sendDelta(taskId, safeText)
            }
            return
        }
        // The first chunk becomes the stream's opening text rather than a delta.
        val taskId = TtsManager.getInstance().startStream(
            safeText,
            false,
            sessionId.orEmpty(),
            AppInfo.getInstance().userId().orEmpty(),
            streamListener,
        )
        when {
            taskId > 0 -> {
                currentTaskId = taskId
                startedInCurrentRound = true
                appendReady = false
                playing = false
            }

            // -2 blocks the round. Any other non-positive id, for example 0, only resets the
            // round, so the next chunk retries startStream.
            taskId == -2 -> onStreamTtsBlocked()

            else -> {
                AppLogger.logger().info(TAG, "startStreamTtsFailed taskId=$taskId")
                resetRoundState()
            }
        }
    }

    fun onStreamTtsBlocked() {
        AppLogger.logger().info(TAG, "streamTtsBlocked")
        cancelCurrentTask(notifyEngine = false)
    }

    fun finishStreamTts() {
        // Does nothing unless a stream was started in this round.
        val taskId = currentTaskId.takeIf { it != INVALID_TASK_ID && startedInCurrentRound } ?: return
        flushPendingText(taskId)
        AppLogger.logger().info(TAG, "finishStreamTts")
        TtsManager.getInstance().finish(taskId)
    }

    private fun flushPendingText(taskId: Int) {
        if (pendingAppendText.isBlank()) return
        val text = pendingAppendText.toString()
        pendingAppendText.setLength(0)
        sendDelta(taskId, text)
    }

    private fun sendDelta(taskId: Int, text: String) {
        TtsManager.getInstance().sendDelta(taskId, text)
    }

    private fun cancelCurrentTask(notifyEngine: Boolean) {
        // Read before resetRoundState sets it back to INVALID_TASK_ID.
        val taskId = currentTaskId
        interruptedInCurrentRound = true
        resetRoundState()
        if (notifyEngine && taskId != INVALID_TASK_ID) {
            TtsManager.getInstance().cancel(taskId)
        }
    }

    private fun resetRoundState() {
        pendingAppendText.setLength(0)
        appendReady = false
        startedInCurrentRound = false
        currentTaskId = INVALID_TASK_ID
        playing = false
        notifyPlayingChanged()
    }

    private fun notifyPlayingChanged() {
        executeOnStateThread {
            // Reports false while disabled, even if audio is still playing.
            onPlayingChanged(enabled && playing)
        }
    }

    private inline fun executeOnStateThread(crossinline block: () -> Unit) {
        Schedulers.executeOnStateThread { block() }
    }

    companion object {
        private const val TAG = "AIAssistantTtsController"
        private const val INVALID_TASK_ID = -1
    }
}
