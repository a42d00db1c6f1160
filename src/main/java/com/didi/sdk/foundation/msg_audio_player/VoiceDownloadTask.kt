/*
 * Fetches a voice URL as raw bytes through NetRequestManager, using the URL as the whole host with
 * no api path, and reports to the caller keyed by that URL.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/**
 * Downloads one voice URL; the callback gets the URL (not a request id) with the bytes or error.
 */
class VoiceDownloadTask {

    fun download(callback: NetRequestCallback<ByteArray>, url: String) {
        NetRequestManager.getInstance().sendRequest(NetParam.Builder().setHost(url).build(), Bytes(url, callback))
    }

    /**
     * Swaps the manager's request id for the URL, so one callback can serve many downloads and
     * tell them apart.
     */
    private class Bytes(private val url: String, private val callback: NetRequestCallback<ByteArray>) :
        NetRequestCallback<ByteArray> {
        override fun onReceiveResponse(reqId: String?, response: ByteArray?) {
            callback.onReceiveResponse(url, response)
        }

        override fun onReceiveError(reqId: String?, response: BaseNetResponse?) {
            callback.onReceiveError(url, response)
        }
    }
}
