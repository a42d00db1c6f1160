/*
 * Sends the AI assistant's session requests and returns whatever sendRequest gives back. Each
 * method starts from an AgentNetParams builder, adds its own query values, builds it and hands it
 * with the caller's callback to the shared NetRequestManager instance. Every method except
 * switchAssistant targets the agent path on the API host, and switchAssistant uses the driver v1
 * host instead. All requests default to POST and carry the common city and coordinates. No state
 * is kept between calls, so the methods need no particular order.
 */
package mh

import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackResponse
import com.didi.sdk.business.core.ai_assistant.model.AiHistoryResponse
import com.didi.sdk.business.core.ai_assistant.model.AiRecommendResponse
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import jh.AiAssistantConfig

object AiSessionApi {
    private const val API_HISTORY = "dSessionDialogueHistoryList"
    private const val API_FEEDBACK = "dSessionDialogueFeedback"
    private const val API_STOP_ASK = "dSessionDialogueStopAsk"
    private const val API_SURVEY = "dSessionSurveyTrigger"
    /**
     * Unlike the other names, this one carries a path segment, and it is only sent to the driver
     * v1 host through createDriverParam.
     */
    private const val API_SWITCH = "dAssistantSwitch/index"
    private const val API_RESET = "dSessionReset"
    private const val API_RECOMMEND = "dSessionRecommend"

    fun fetchHistory(callback: NetRequestCallback<AiHistoryResponse>?): Any? {
        // Read on each call, so a changed config limit applies to the next history request.
        var maxNum = AiAssistantConfig.getHistoryMaxNum()
        var builder = AgentNetParams.createParam(API_HISTORY)
            .addQueryParameter("max_num", maxNum)
        var sender = NetRequestManager.getInstance()
        return sender.sendRequest(builder.build(), callback)
    }

    fun switchAssistant(dataJson: String?, sessionId: String?, dialogueId: String?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        // This is the only request here built on the driver host rather than the agent path, and
        // all three values go as query parameters.
        var builder = AgentNetParams.createDriverParam(API_SWITCH)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("data_json", dataJson)
        var sender = NetRequestManager.getInstance()
        return sender.sendRequest(builder.build(), callback)
    }

    fun reset(sessionId: String?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        var builder = AgentNetParams.createParam(API_RESET)
            .addQueryParameter("session_id", sessionId)
        var sender = NetRequestManager.getInstance()
        return sender.sendRequest(builder.build(), callback)
    }

    /**
     * isSelected is passed through as an Int query value, while the ids and button key are
     * strings.
     */
    fun feedback(dialogueId: String?, boxId: String?, buttonKey: String?, isSelected: Int, sessionId: String?, callback: NetRequestCallback<AiFeedbackResponse>?): Any? {
        var builder = AgentNetParams.createParam(API_FEEDBACK)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("box_id", boxId)
            .addQueryParameter("button_key", buttonKey)
            .addQueryParameter("is_selected", isSelected)
        var sender = NetRequestManager.getInstance()
        return sender.sendRequest(builder.build(), callback)
    }

    fun stopAsk(sessionId: String?, dialogueId: String?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        // session_id goes in the query, while dialogue_id goes through addParameters with null
        // replaced by an empty string, so that key is always present.
        var builder = AgentNetParams.createParam(API_STOP_ASK)
            .addQueryParameter("session_id", sessionId)
            .addParameters(mapOf("dialogue_id" to (dialogueId ?: "")))
        var sender = NetRequestManager.getInstance()
        return sender.sendRequest(builder.build(), callback)
    }

    fun fetchRecommend(callback: NetRequestCallback<AiRecommendResponse>?): Any? {
        // Carries only the common city and coordinates that createParam adds.
        var builder = AgentNetParams.createParam(API_RECOMMEND)
        var sender = NetRequestManager.getInstance()
        return sender.sendRequest(builder.build(), callback)
    }

    fun survey(sessionId: String?, callback: NetRequestCallback<AiSurveyResponse>?): Any? {
        var builder = AgentNetParams.createParam(API_SURVEY)
            .addQueryParameter("session_id", sessionId)
        var sender = NetRequestManager.getInstance()
        return sender.sendRequest(builder.build(), callback)
    }
}
