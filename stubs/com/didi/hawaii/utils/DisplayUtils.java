package com.didi.hawaii.utils;

import android.content.Context;

/** Stand-in for the hawaii SDK's display helper: dp to px by the display density. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
