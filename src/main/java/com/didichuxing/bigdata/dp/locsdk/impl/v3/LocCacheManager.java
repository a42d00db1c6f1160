/*
 * Keeps the context exactly as passed, without switching to the application context, in a volatile
 * field of one shared instance.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

/**
 * Holds the application context for the SDK's caches.
 */
public final class LocCacheManager {
    private static final LocCacheManager INSTANCE = new LocCacheManager();
    private volatile Context context;

    public static LocCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
