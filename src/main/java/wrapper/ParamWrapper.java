package wrapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/** A request param object as the map of its fields, for an RPC body. */
public class ParamWrapper extends HashMap<String, Object> {

    public static ParamWrapper wrap(Object param) {
        Gson gson = new Gson();
        ParamWrapper wrapper = new ParamWrapper();
        // A round trip through JSON: null fields drop out, and numbers come back as Double.
        Map<String, Object> fields = gson.fromJson(gson.toJson(param), new TypeToken<Map<String, Object>>() { }.getType());
        // A null param serializes to null, which leaves the map empty.
        if (fields != null) {
            wrapper.putAll(fields);
        }
        return wrapper;
    }
}
