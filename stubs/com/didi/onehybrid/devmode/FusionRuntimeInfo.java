// Stand-in for the maker's hybrid SDK (dev mode): counts the resource-cache hits and misses of a page by URL.
package com.didi.onehybrid.devmode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusionRuntimeInfo {
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();
    public final Map<String, Integer> misses = new ConcurrentHashMap<>();

    public void recordCacheHit(String url) {
        hits.merge(url, 1, Integer::sum);
    }

    public void recordCacheMiss(String url) {
        misses.merge(url, 1, Integer::sum);
    }
}
