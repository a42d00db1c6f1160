/*
 * Gson maps the reply's "data" object onto Data, renaming session_id to sessionId; a key missing
 * from the reply leaves its field null.
 */
package com.didi.sdk.business.core.ai_assistant.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The assistant dialogue history of the session. */
public class AiHistoryResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("session_id")
        public String sessionId;
        @SerializedName("messages")
        public List<AiMessage> messages;
    }
}
