package com.didi.speech.res.store

/** A TTS resource (voice model) on disk: its type, file path, md5 and version. */
data class TTSRes(val resType: String = "", val path: String = "", val md5: String = "", val version: String = "")
