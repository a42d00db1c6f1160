/*
 * Exposes static entry points that pass voice playback requests, stop requests and the environment
 * name on to the TtsService and ReqEnv instances, which are fetched lazily.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.AudioPlayer
import com.didi.sdk.business.api.ReqEnv
import com.didi.sdk.business.api.TtsService
import kotlin.jvm.JvmStatic

class SpiDepsApi {
    companion object {

        /**
         * Fetched on first use and then reused by both playVoice and playAudio.
         */
        private val ttsService: TtsService by lazy {
            TtsService.getInstance()
        }

        private val reqEnv: ReqEnv by lazy {
            ReqEnv.getInstance()
        }

        @JvmStatic
        fun getEnvName() = reqEnv.getName()
        
        @JvmStatic
        fun playVoice(voiceData: ByteArray, @AudioPlayer.Priority priority: Int, listener: AudioPlayer.Listener, msgId: String, extInfo: String?): Int {
            return ttsService.play(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun stopVoice(taskId: Int) {
            // Calls TtsService.getInstance() directly instead of the lazy ttsService field.
            TtsService.getInstance().stop(taskId)
        }

        @JvmStatic
        fun playAudio(voiceData: ByteArray, @AudioPlayer.Priority priority: Int, listener: AudioPlayer.Listener, msgId: String, extInfo: String?): Int {
            // Passes the same arguments to the same ttsService.play call as playVoice and returns
            // its Int result.
            return ttsService.play(voiceData, priority, listener, msgId, extInfo)
        }
    }
}
