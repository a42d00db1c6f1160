package q5;

import com.google.gson.Gson;

public class JsonUtils {
    /**
     * Each call builds a new Gson instance. A null or empty input yields null, and malformed JSON
     * throws.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    /**
     * Serializes any object with Gson; null gives "null".
     */
    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * As toJson(obj), with null fields written out when serializeNulls is set.
     */
    public static String toJson(Object obj, boolean serializeNulls) {
        return serializeNulls ? new com.google.gson.GsonBuilder().serializeNulls().create().toJson(obj) : toJson(obj);
    }
}
