/*
 * Turns any object into a HashMap by writing it to JSON with Gson and reading the JSON back as a
 * map of its fields.
 */
package wrapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/** A request param object as the map of its fields, for an RPC body. */
public class ParamWrapper extends HashMap<String, Object> {

    public static ParamWrapper wrap(Object param) {
        // With LONG_OR_DOUBLE, a field 3 comes back as Long 3 rather than Gson's default Double
        // 3.0, while 2.5 stays a Double.
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        ParamWrapper wrapper = new ParamWrapper();
        // Nested objects come back as maps too.
        Map<String, Object> fields = gson.fromJson(gson.toJson(param), new TypeToken<Map<String, Object>>() { }.getType());
        // A null param turns into JSON null, which reads back as null, so the wrapper stays empty.
        if (fields != null) {
            wrapper.putAll(fields);
        }
        return wrapper;
    }
}
