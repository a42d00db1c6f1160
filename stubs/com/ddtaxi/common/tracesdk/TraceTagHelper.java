// Stand-in for the maker's trace SDK: keeps the trace tag it is given.
package com.ddtaxi.common.tracesdk;

import android.content.Context;

public final class TraceTagHelper {
    private static volatile String traceTag;

    private TraceTagHelper() {
    }

    public static void setTraceTag(Context context, String tag) {
        traceTag = tag;
    }
}
