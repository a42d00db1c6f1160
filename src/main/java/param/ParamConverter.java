package param;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** A request param object as the map or JSON object of its fields (by Gson). */
public final class ParamConverter {
    private static final Gson GSON = new Gson();

    private ParamConverter() {
    }

    public static Map<String, Object> toMap(Object param) {
        // Round trip through JSON text, so numbers come back as Double and nested objects as maps;
        // a null param gives null.
        return GSON.fromJson(GSON.toJson(param), new TypeToken<Map<String, Object>>() { }.getType());
    }

    public static JSONObject convertToJSONObject(Object param) {
        try {
            // A null param is written as "null", which is not an object and lands in the
            // empty-object branch.
            return new JSONObject(GSON.toJson(param));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
