package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The jammer filter of the location strategy: on when its remote toggle is.
 */
public final class FilterJammerLocationStrategyInterceptor {
    private static final FilterJammerLocationStrategyInterceptor INSTANCE = new FilterJammerLocationStrategyInterceptor();

    public static FilterJammerLocationStrategyInterceptor getInstance(Context context) {
        // The context is not used, and every caller gets the same instance.
        return INSTANCE;
    }

    public boolean isEnabled() {
        // Read from the remote toggle on every call, so a change applies without a restart.
        return Apollo.getToggle("locsdk_filter_jammer").allow();
    }
}
