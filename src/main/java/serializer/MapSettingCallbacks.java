package serializer;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Serializes an RPC request's body parameters as one JSON object. */
public class MapSettingCallbacks {
    public InputStream serialize(Map<String, ?> params) {
        // The body is UTF-8 JSON; a null map serializes to the text null.
        return new ByteArrayInputStream(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
    }
}
