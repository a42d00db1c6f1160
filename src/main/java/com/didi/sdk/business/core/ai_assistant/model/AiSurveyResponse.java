/*
 * Gson reads the reply's "data" object into Data, each "options" entry becoming an AiSurveyOption;
 * a missing key leaves its field null.
 */
package com.didi.sdk.business.core.ai_assistant.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A satisfaction survey the assistant asks. */
public class AiSurveyResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("options")
        public List<AiSurveyOption> options;
    }
}
