package com.didi.sdk.business.core.ai_assistant.model

import com.google.gson.annotations.SerializedName

/** One assistant dialogue message: its id, the answer box it belongs to, or a local (voice) file. */
data class AiMessage(
    @SerializedName("dialogue_id") val id: String? = null,
    @SerializedName("box_id") val boxId: String? = null,
    @SerializedName("local_path") val localPath: String? = null,
    @SerializedName("elements") val elements: List<AiElement>? = null
)

/** One element of a message; only "text" elements are rendered. */
data class AiElement(
    @SerializedName("type") val type: String? = null,
    @SerializedName("content") val content: String? = null
)

/** A feedback button under an answer (like, dislike, ...). */
data class AiFeedbackButton(@SerializedName("type") val type: String? = null)

/** One answer option of a survey. */
data class AiSurveyOption(@SerializedName("name") val name: String? = null)
