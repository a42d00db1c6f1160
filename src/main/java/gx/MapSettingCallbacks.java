package gx;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON reading for the speech resource config.
 */
public class MapSettingCallbacks {
    private static final Gson GSON = new Gson();

    /**
     * null json gives null. Malformed json throws JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
