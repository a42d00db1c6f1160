// Stand-in for the maker's check SDK's loading view: it keeps its image; nothing here shows it.
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

public class DiSafetyLoading {
    private int drawableRes;

    public DiSafetyLoading(Context context) {
    }

    public DiSafetyLoading setDrawable(int resId) {
        drawableRes = resId;
        return this;
    }
}
