// Stand-in for the maker's common-view SDK popup title bar: a cancel button, a title with an
// optional message under it, and a confirm button.
package com.didi.sdk.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonPopupTitleBar extends LinearLayout {
    private final TextView left;
    private final TextView title;
    private final TextView message;
    private final TextView right;

    public CommonPopupTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        left = new TextView(context);
        left.setText(android.R.string.cancel);
        title = new TextView(context);
        message = new TextView(context);
        message.setVisibility(GONE);
        right = new TextView(context);
        right.setText(android.R.string.ok);
        addView(left);
        addView(title);
        addView(message);
        addView(right);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMessage(String text) {
        message.setText(text);
        message.setVisibility(VISIBLE);
    }

    public void setLeft(View.OnClickListener l) {
        left.setOnClickListener(l);
    }

    public void setRight(View.OnClickListener l) {
        right.setOnClickListener(l);
    }
}
