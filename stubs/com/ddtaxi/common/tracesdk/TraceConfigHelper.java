// Stand-in for the maker's trace SDK: no trace configuration is delivered here.
package com.ddtaxi.common.tracesdk;

import android.content.Context;

public final class TraceConfigHelper {
    private TraceConfigHelper() {
    }

    public static String getTraceConfig(Context context) {
        return null;
    }
}
