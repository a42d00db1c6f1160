/*
 * Parameters live in a mutable HashMap; setParam returns this so calls chain, and getParams hands
 * out that same map.
 */
package com.didi.speechsynthesizer.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Synthesis parameters by name, as strings ("vol", "spd", ...).
 */
public class SpeechConfig {
    private final Map<String, Object> params = new HashMap<>();

    public Map<String, Object> getParams() {
        return params;
    }

    public SpeechConfig setParam(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
