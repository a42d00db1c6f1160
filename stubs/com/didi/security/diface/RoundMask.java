package com.didi.security.diface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the face SDK's round camera mask: a view that keeps the hint shown under the face
 * circle.
 */
public class RoundMask extends View {

    private String hintMessage;

    public RoundMask(Context context) {
        super(context);
    }

    public RoundMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHintMessage(String message) {
        hintMessage = message;
        invalidate();
    }

    public String getHintMessage() {
        return hintMessage;
    }
}
