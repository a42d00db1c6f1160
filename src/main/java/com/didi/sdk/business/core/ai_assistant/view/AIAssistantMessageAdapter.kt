/*
 * Derives a message key, preferring the local path, then the box id, and only then the list index.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiMessage

fun AiMessage.messageKey(index: Int): String {
    return when {
        !localPath.isNullOrBlank() -> "local:$localPath"
        !boxId.isNullOrBlank() -> "box:$boxId"
        else -> "fallback:$index"
    }
}
