// Stand-in for the maker's toggle SDK (Apollo): a log record of the SDK, as key/value entries.
package com.didichuxing.apollo.sdk.log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ApolloLog {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public ApolloLog put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Set<Map.Entry<String, Object>> entrySet() {
        return values.entrySet();
    }
}
