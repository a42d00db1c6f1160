package my;

import com.google.gson.Gson;

/** JSON text of an object, for uploads. */
public final class JsonUtil {
    /**
     * One shared Gson; Gson's toJson is usable from several threads.
     */
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
