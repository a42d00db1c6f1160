/*
 * Draws a light grey full ring with an orange arc over it, whose sweep is progress over max of a
 * full turn; each setter stores its value and calls invalidate so onDraw repaints.
 */
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top with the progress (0..max). */
public class RingProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int max = 100;
    private int progress;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 6 dp, turned into px by the screen density.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setmMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped against the max current at this call: with max 100, setProgress(150) stores 100
        // and -5 stores 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is inset on every side so the stroke's outer edge stays inside the
        // view's bounds.
        float inset = paint.getStrokeWidth() / 2;
        box.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(box, 0, 360, false, paint);
        paint.setColor(0xFFFF7F41);
        // Starts at -90 (the top) and sweeps clockwise: progress 25 of max 100 sweeps 90 degrees;
        // a max of 0 or below draws no arc instead of dividing by zero.
        canvas.drawArc(box, -90, max <= 0 ? 0 : progress * 360f / max, false, paint);
    }
}
