/*
 * A process-wide singleton that keeps a thread-safe map from String keys to boxed ints and
 * booleans. Readers check the stored value's type, so a missing key, or one stored as the other
 * type, yields the caller's default. Use contains to tell a cached value from a default. clear
 * empties the whole cache.
 */
package com.didichuxing.bigdata.dp.locsdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of values whose system lookup may block (permission and provider checks), so
 * each is asked once per process.
 */
public class AnrCacheValueManager {
    private static final AnrCacheValueManager INSTANCE = new AnrCacheValueManager();
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static AnrCacheValueManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null key throws NullPointerException, because ConcurrentHashMap allows no null keys.
     */
    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public int getInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void clear() {
        values.clear();
    }
}
