/*
 * Wraps a ConcurrentHashMap so several threads can get, put and remove entries; one shared
 * raw-typed instance comes from getInstance, and callers may also create their own instances.
 */
package com.didi.sdk.tools.utils;

import java.util.concurrent.ConcurrentHashMap;

public class ObjectCache<K, V> {

    public static class InstanceHolder {
        public static final ObjectCache INSTANCE = new ObjectCache();

        public static ObjectCache getInstance() {
            return INSTANCE;
        }
    }

    public ObjectCache() {
    }
    public final ConcurrentHashMap<K, V> map = new ConcurrentHashMap<K, V>();

    public static ObjectCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public V get(K key) {
        return map.get(key);
    }

    public void put(K key, V value) {
        // ConcurrentHashMap throws NullPointerException on a null key or value, so nulls cannot be
        // stored.
        map.put(key, value);
    }

    public void remove(K key) {
        map.remove(key);
    }

    public void clear() {
        map.clear();
    }
}
