package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Turns a listen mode into the JSON body that updates it, with the listen switch. */
public final class ListenModeConverter {
    private ListenModeConverter() {
    }

    public static String toBody(ListenModeResponse response, boolean isEnabled) {
        Gson gson = new Gson();
        // A null response or data gives a body with only the switch, e.g. {"is_enabled":1}.
        JsonObject body = response == null || response.data == null ? new JsonObject()
                : gson.toJsonTree(response.data).getAsJsonObject();
        // Sent as 1 or 0, not as a JSON boolean.
        body.addProperty("is_enabled", isEnabled ? 1 : 0);
        return gson.toJson(body);
    }
}
