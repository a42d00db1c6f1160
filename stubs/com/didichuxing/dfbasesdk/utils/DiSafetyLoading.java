// Stand-in for the maker's check SDK's loading view: it keeps its text, image and whether it is
// showing; nothing is drawn.
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

public class DiSafetyLoading {
    private String text;
    private int drawableRes;
    private boolean showing;

    public DiSafetyLoading(Context context) {
    }

    public DiSafetyLoading setDrawable(int resId) {
        drawableRes = resId;
        return this;
    }

    public DiSafetyLoading setIcon(int resId) {
        drawableRes = resId;
        return this;
    }

    public DiSafetyLoading setText(String text) {
        this.text = text;
        return this;
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }
}
