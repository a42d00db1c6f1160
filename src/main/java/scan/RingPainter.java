/*
 * Keeps paint settings and animation and drawing flags for a ring tied to a CaptureExtendActivity.
 * The constructor sizes a round-capped stroke from screen density. setAnimating and stopAnimation
 * switch animating and its start time on and off, and setShouldDraw allows drawing only while the
 * activity's scan controller is not paused.
 */
package scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;

/**
 * Painter used by the capture activity
 */
public class RingPainter {

    public static final float DENSITY_PLUS = 0.5f;
    public boolean animating;
    public boolean drawPending;
    public final CaptureExtendActivity activity;
    public boolean shouldDraw;
    public final float strokeWidth;
    public long startTimeMillis;
    public final float density;
    public final Paint paint = new Paint();

    public RingPainter(CaptureExtendActivity activity) {
        this.activity = activity;
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        density = getContext().getResources().getDisplayMetrics().density;
        // One density-scaled pixel plus 0.5; for example, a density of 2.0 gives 2.5.
        strokeWidth = density * 1.0f + DENSITY_PLUS;
        paint.setStrokeWidth(strokeWidth);
    }

    public void stopAnimation() {
        if (animating) {
            animating = false;
            startTimeMillis = 0;
        }
    }

    public final Context getContext() {
        return this.activity;
    }

    /**
     * Only a change from false to true records the start time; passing false does nothing, so
     * stopAnimation must be called to stop the animation.
     */
    public void setAnimating(boolean animating) {
        if (animating && !this.animating) {
            this.animating = true;
            startTimeMillis = System.currentTimeMillis();
        }
    }

    public void setShouldDraw(boolean shouldDraw) {
        if (shouldDraw && !activity.getScanController().isPaused()) {
            this.shouldDraw = true;
        } else {
            this.shouldDraw = false;
            drawPending = false;
        }
    }

    public final void drawRing(Canvas canvas, long timeMillis) {}

    public void draw(Canvas canvas) {}

    public void clear() {
    }
}
