/*
 * Turns a text element with a non-blank block id and non-blank content into a render payload,
 * otherwise null.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiElement

/**
 * 将元素转换为渲染载荷。
 * 仅支持 text 类型。
 */
internal fun AiElement.toRenderPayload(blockId: String?): AIAssistantMessageRenderPayload? {
    if (blockId.isNullOrBlank()) {
        return null
    }
    val text = content
    if (text.isNullOrBlank()) {
        return null
    }
    if (type != "text") {
        return null
    }

    // The block id becomes the payload key, and the role is always fixed to text.
    return AIAssistantMessageRenderPayload(
        blockKey = blockId,
        text = text,
        role = "text"
    )
}
