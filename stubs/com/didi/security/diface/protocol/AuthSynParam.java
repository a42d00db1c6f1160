// Stand-in for the face-check SDK's protocol: the auth sign request, with extras added by the client.
package com.didi.security.diface.protocol;

import java.util.HashMap;
import java.util.Map;

public class AuthSynParam {
    public String token;
    public Map<String, String> extra = new HashMap<>();

    public void buildExtra(String key, String value) {
        extra.put(key, value);
    }
}
