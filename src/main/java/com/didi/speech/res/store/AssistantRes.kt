package com.didi.speech.res.store

/** A voice-assistant resource on disk: its type, file path, md5 and version. */
data class AssistantRes(val resType: String = "", val path: String = "", val md5: String = "", val version: String = "")
