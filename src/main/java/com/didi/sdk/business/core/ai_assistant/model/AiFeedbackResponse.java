package com.didi.sdk.business.core.ai_assistant.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply to feedback on an assistant answer. */
public class AiFeedbackResponse extends BaseNetResponse {
    /**
     * Declared as Object, so Gson fills it with generic maps, lists, strings and numbers.
     */
    @SerializedName("data")
    public Object data;
}
