/*
 * Reports AI assistant dialog actions to OmegaTracker as named events. Each public method picks an
 * event id and starts a fresh parameter map. The map comes from sessionParams, holding only the
 * session id, or from messageParams, which also holds the message id. The method then adds its own
 * field and passes the map to trackEvent. Null session ids, message ids, comments and feedback
 * types become empty strings. Because trackEvent drops only null values, those keys are still
 * sent.
 */
package nh

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackButton
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption

object AIAssistantOmegaUtil {
    /**
     * Default failReason for trackReplyFailRetry only, while trackReplyFailShow always takes the
     * reason from its caller.
     */
    const val FAIL_REASON_LOCAL = -1
    private const val EVENT_MIC_CLICK = "hh_ai_dialog_mic_ck"
    private const val EVENT_SEND_CLICK = "hh_ai_dialog_send_ck"
    private const val EVENT_DELETE_CLICK = "hh_ai_dialog_delete_ck"
    private const val EVENT_FEEDBACK_CLICK = "hh_ai_dialog_feedback_ck"
    private const val EVENT_SURVEY_CLOSE = "hh_ai_dialog_comment_popup_close_ck"
    private const val EVENT_SURVEY_SHOW = "hh_ai_dialog_comment_popup_sw"
    private const val EVENT_SURVEY_CLICK = "hh_ai_dialog_comment_popup_ck"
    private const val EVENT_REPLY_FAIL_SHOW = "hh_ai_dialog_reply_fail_sw"
    private const val EVENT_REPLY_FAIL_RETRY = "hh_ai_dialog_reply_fail_retry_ck"
    private const val EVENT_PAGE_SHOW = "hh_ai_dialog_pg_sw"
    private const val EVENT_SPEAKER_CLICK = "hh_ai_dialog_speaker_ck"

    fun trackPageShow(sessionId: String?) {
        trackEvent(EVENT_PAGE_SHOW, sessionParams(sessionId))
    }

    fun trackMicClick(hasPermission: Boolean, sessionId: String?) {
        trackEvent(
            EVENT_MIC_CLICK,
            sessionParams(sessionId).apply {
                // Permission is sent as 1 or 0 rather than a boolean, so granted gives
                // is_per_mic=1.
                put("is_per_mic", if (hasPermission) 1 else 0)
            }
        )
    }

    fun trackSpeakerClick(enabled: Boolean, sessionId: String?) {
        trackEvent(
            EVENT_SPEAKER_CLICK,
            sessionParams(sessionId).apply {
                // The speaker state is sent as text, so enabled=false gives status="off".
                put("status", if (enabled) "on" else "off")
            }
        )
    }

    fun trackCommentPopupShow(sessionId: String?) {
        trackEvent(EVENT_SURVEY_SHOW, sessionParams(sessionId))
    }

    fun trackComment(comment: String?, sessionId: String?) {
        trackEvent(
            EVENT_SURVEY_CLICK,
            sessionParams(sessionId).apply {
                // A null comment is sent as an empty string, keeping the comment key in the event.
                put("comment", comment.orEmpty())
            }
        )
    }

    fun trackSurveyClick(
        option: AiSurveyOption,
        sessionId: String?
    ) {
        // A survey choice is reported under the same event id as a typed comment, with the
        // option's name as the comment text.
        trackComment(option.name, sessionId)
    }

    fun trackCommentPopupClose(sessionId: String?) {
        trackEvent(EVENT_SURVEY_CLOSE, sessionParams(sessionId))
    }

    fun trackReplyFailShow(message: AiMessage?, failReason: Int, sessionId: String?) {
        trackEvent(
            EVENT_REPLY_FAIL_SHOW,
            messageParams(message, sessionId).apply {
                // The reason is added after the message map is built, giving session_id,
                // dialogue_id and fail_reason.
                put("fail_reason", failReason)
            }
        )
    }

    fun trackReplyFailRetry(
        message: AiMessage?,
        sessionId: String?,
        failReason: Int = FAIL_REASON_LOCAL
    ) {
        trackEvent(
            EVENT_REPLY_FAIL_RETRY,
            messageParams(message, sessionId).apply {
                put("fail_reason", failReason)
            }
        )
    }

    fun trackFeedbackClick(
        message: AiMessage,
        button: AiFeedbackButton,
        sessionId: String?
    ) {
        trackEvent(
            EVENT_FEEDBACK_CLICK,
            messageParams(message, sessionId).apply {
                // A null button type becomes an empty feedback value instead of removing the key.
                put("feedback", button.type.orEmpty())
            }
        )
    }

    fun trackDeleteClick(sessionId: String?) {
        trackEvent(EVENT_DELETE_CLICK, sessionParams(sessionId))
    }

    fun trackSendClick(sessionId: String?) {
        trackEvent(EVENT_SEND_CLICK, sessionParams(sessionId))
    }

    /**
     * A new map is returned on each call, so the apply blocks in callers never change another
     * event's parameters.
     */
    private fun sessionParams(
        sessionId: String?
    ): MutableMap<String, Any?> {
        return mutableMapOf(
            "session_id" to sessionId.orEmpty()
        )
    }

    private fun messageParams(
        message: AiMessage?,
        sessionId: String?
    ): MutableMap<String, Any?> {
        // With a null message, dialogue_id is still present with an empty value.
        return mutableMapOf(
            "session_id" to sessionId.orEmpty(),
            "dialogue_id" to message?.id.orEmpty()
        )
    }

    // Blank keys and null values are dropped before the event is reported.
    private fun trackEvent(
        eventId: String,
        params: Map<String, Any?> = emptyMap()
    ) {
        // filter builds a new map, so the caller's map is left unchanged and every entry with a
        // null value is removed before sending.
        OmegaTracker.getInstance().track(
            eventId,
            params.filter { (key, value) -> key.isNotBlank() && value != null }
        )
    }
}
