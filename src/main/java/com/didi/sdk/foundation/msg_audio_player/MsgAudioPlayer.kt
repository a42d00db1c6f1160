/*
 * Resolves a voice URL to a playable cached path or to downloaded bytes, then hands the result to
 * listeners. The optional play-voice listener is offered each result first, and when it returns
 * true the audio event listener is skipped. A URL the cache reports as playing is dropped, and a
 * cached one is delivered at once. Any other URL is marked as loading in VoiceCache, downloaded,
 * saved, and then delivered. Errors reach only the play-voice listener.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.VoicePriority
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil

class MsgAudioPlayer(var listener: AudioEventListener? = null) {

    // 消息语音播放回调接口
    private var mPlayVoiceListener: PlayVoiceListener? = null

    fun setPlayVoiceListener(playVoiceListener: PlayVoiceListener) {
        mPlayVoiceListener = playVoiceListener
    }

    @JvmOverloads
    fun playVoice(
        msgId: String? = null,
        voiceUrl: String?,
        @VoicePriority.Level priority: Int = 3,
        extInfo: String? = null,
        isMemoryCache: Boolean = true
    ) {
        // An empty URL is reported only through onVoiceError, and listener gets no callback.
        if (TextUtil.isEmpty(voiceUrl)) {
            mPlayVoiceListener?.onVoiceError()
            return
        }

        // This returns without calling any listener.
        if (VoiceCache.getInstance().isPlaying(voiceUrl)) {
            return
        }

        if (VoiceCache.getInstance().isCached(voiceUrl)) {
            // If mPlayVoiceListener is unset or returns false, the same cached path goes to
            // listener instead.
            if (mPlayVoiceListener?.onVoiceReady(
                    voiceUrl, msgId,
                    VoiceCache.getInstance().getCachePath(voiceUrl),
                    priority, extInfo) == true) {
                return
            }
            listener?.onAudioReady(
                voiceUrl, msgId,
                VoiceCache.getInstance().getCachePath(voiceUrl),
                priority, extInfo)
            return
        }

        // Both the success and the error callbacks clear this loading mark.
        VoiceCache.getInstance().markLoading(voiceUrl, 1)
        val voiceDownloader = VoiceDownloadTask()
        voiceDownloader.download(object : NetRequestCallback<ByteArray> {
            override fun onReceiveResponse(url: String?, bytes: ByteArray?) {
                // isMemoryCache is passed through unchanged, so the caller decides how the cache
                // keeps the voice.
                VoiceCache.getInstance().saveVoice(url, bytes, isMemoryCache)
                VoiceCache.getInstance().clearLoading(url)

                // A voice saved as a file is handed on as its path, otherwise as the raw bytes.
                if (VoiceCache.getInstance().hasVoiceFile(url)) {
                    val path = VoiceCache.getInstance().getCachePath(url)
                    if (mPlayVoiceListener?.onVoiceReady(url, msgId, path, priority, extInfo) != true) {
                        listener?.onAudioReady(url, msgId, path, priority, extInfo)
                    }
                } else {
                    if (mPlayVoiceListener?.onVoiceReady(url, msgId, bytes, priority, extInfo) != true) {
                        listener?.onAudioFetched(url, msgId, bytes, priority, extInfo)
                    }
                }
                VoiceCache.getInstance().clearLoading(url)
            }

            override fun onReceiveError(url: String?, response: BaseNetResponse) {
                VoiceCache.getInstance().clearLoading(url)
                mPlayVoiceListener?.onVoiceError()
            }
        }, voiceUrl!!)
    }
}
