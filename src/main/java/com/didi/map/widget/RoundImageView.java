/*
 * Image view that clips its drawn content to a rounded rectangle covering its measured bounds. The
 * clip path is cached in roundPath, and setRadius and onSizeChanged clear it so the next onDraw
 * rebuilds it from the current radius and size before clipping and drawing.
 */
package com.didi.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.DisplayUtils;

public class RoundImageView extends AppCompatImageView {
    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available here.
     */
    public float radius = DisplayUtils.dip2px(getContext(), 4.0f);
    // Clip path, built lazily on the first draw.
    @Nullable
    public Path roundPath = null;

    /**
     * Passing false for isRefresh skips invalidate, but the path is still cleared, so the new
     * radius appears at the next draw.
     */
    public void setRadius(float radius, boolean isRefresh) {
        this.radius = radius;
        this.roundPath = null;
        if (isRefresh) {
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is sized from the measured size at first draw; setRadius and size changes
        // clear it so it is rebuilt here.
        if (this.roundPath == null) {
            this.roundPath = new Path();
            Path path = this.roundPath;
            float f = (float) 0;
            float measuredWidth = (float) getMeasuredWidth();
            float measuredHeight = (float) getMeasuredHeight();
            float f2 = this.radius;
            Path.Direction direction = Path.Direction.CW;
            // The same radius is used for x and y, so corners are circular; a 100 by 50 view with
            // radius 8 gets 8 px quarter-circle corners.
            path.addRoundRect(f, f, measuredWidth, measuredHeight, f2, f2, direction);
        }
        // The clip is set before super.onDraw, so only the image is rounded; the background is
        // drawn earlier and stays unclipped.
        canvas.clipPath(this.roundPath);
        super.onDraw(canvas);
    }

    public void setRadius(float radius) {
        setRadius(radius, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A path built for the old size would clip the new bounds wrongly, so it is dropped here.
        this.roundPath = null;
    }

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
