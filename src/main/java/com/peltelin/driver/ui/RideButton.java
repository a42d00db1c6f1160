/*
 * A Button whose constructors each apply the typeface from FontUtil.loadTypeface.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.peltelin.driver.util.FontUtil;

/**
 * 使用自定义字体的按钮
 */
public class RideButton extends Button {
    /**
     * 创建按钮时，设置字体
     */
    public RideButton(Context context) {
        super(context);
        applyCustomFont();
    }

    /**
     * 应用自定义字体
     */
    public final void applyCustomFont() {
        Typeface customFont = FontUtil.loadTypeface();
        // A null font leaves whatever typeface the superclass constructor already applied.
        if (customFont != null) {
            super.setTypeface(customFont);
        }
    }

    public RideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public RideButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont();
    }
}
