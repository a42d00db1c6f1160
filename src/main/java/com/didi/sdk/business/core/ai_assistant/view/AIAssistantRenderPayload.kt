package com.didi.sdk.business.core.ai_assistant.view

/** One rendered block of an assistant message: its key, text and role. */
data class AIAssistantMessageRenderPayload(val blockKey: String, val text: String, val role: String)
