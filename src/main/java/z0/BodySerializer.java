/*
 * Turns a request body object into JSON with Gson, reorders its object keys by name through
 * SignUtils.sortJsonString, and streams the resulting bytes.
 */
package z0;

import com.didichuxing.foundation.io.AbstractSerializer;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BodySerializer extends AbstractSerializer<Object> {

    @Override
    public InputStream serialize(Object in) throws IOException {
        // A default Gson omits null fields, unlike the serializeNulls JSON that ServerConfig
        // builds for SignParam.
        String string = new Gson().toJson(in);
        String string2 = SignUtils.sortJsonString(string);
        return new ByteArrayInputStream(string2.getBytes());
    }
}
