package com.didi.speech.res.download

/**
 * One downloadable speech resource of the remote list: its type key, kind ("assistant" or
 * "tts"), url, md5 and version.
 */
data class DownloadModel(
    val resType: String = "",
    val kind: String = KIND_TTS,
    val url: String = "",
    val md5: String = "",
    val version: String = ""
) {
    /**
     * Any kind other than KIND_ASSISTANT is stored as a TTS record.
     */
    companion object {
        const val KIND_ASSISTANT = "assistant"
        const val KIND_TTS = "tts"
    }
}
