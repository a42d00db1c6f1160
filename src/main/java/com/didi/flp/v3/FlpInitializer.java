package com.didi.flp.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.FLPManager;

/**
 * Readies the fusion manager when the location manager is built: it needs the context before its
 * first listener comes.
 */
public final class FlpInitializer {
    public static final FlpInitializer INSTANCE = new FlpInitializer();

    private FlpInitializer() {
    }

    public void init(Context context) {
        // The application context is passed, so an Activity handed in is not what the manager
        // gets.
        FLPManager.getInstance().setContext(context.getApplicationContext());
    }
}
