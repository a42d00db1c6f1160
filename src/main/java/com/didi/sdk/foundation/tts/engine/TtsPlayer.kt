/*
 * Keeps one lazily created TextToSpeechSynthesizer and forwards speak, stop and playing-state
 * queries to it. setContext must run before the first speak, which builds the engine from the
 * stored application context. The callback is remembered so that an engine created later still
 * receives it.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import ttscommon.TtsCallback

object TtsPlayer {
    private var mSpeechEngine: TextToSpeechSynthesizer? = null

    /**
     * Calling speak before setContext throws when the engine is built.
     */
    private lateinit var mContext: Context

    @Synchronized
    fun setContext(context: Context) {
        mContext = context.applicationContext
    }

    private var mListener: TtsCallback? = null

    fun speak(text: String, taskId: Int, listener: PlayListener): Boolean {
        // The engine is built on the first speak and receives any callback set earlier.
        val speechEngine = mSpeechEngine ?: run {
            TextToSpeechSynthesizer(mContext).also {
                mSpeechEngine = it
                it.setCallback(mListener)
            }
        }
        return speechEngine.speak(text, taskId, listener)
    }

    /**
     * Returns null when no engine exists or the engine throws, because the exception is swallowed.
     */
    fun stop(): Unit? {
        return try {
            mSpeechEngine?.stop()
        } catch (t: Throwable) {
            null
        }
    }

    fun stopTask(taskId: Int): Int? {
        return try {
            mSpeechEngine?.stopTask(taskId)
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Stays false until the first speak creates an engine.
     */
    fun isPlaying(): Boolean = mSpeechEngine?.speaking == true

    fun setListener(callback: TtsCallback?) {
        mListener = callback
        mSpeechEngine?.setCallback(callback)
    }

    interface PlayListener {
        fun onStart(id: Int)
        fun onComplete(id: Int)
        fun onError(id: Int)
    }
}
