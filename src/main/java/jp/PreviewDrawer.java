package jp;

import android.graphics.Canvas;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;

import scan.RingPainter;

/**
 * Draws the scan ring over the camera preview: it animates while the camera is active and is
 * hidden while the preview is paused.
 */
public class PreviewDrawer {

    private final RingPainter painter;

    public PreviewDrawer(CaptureExtendActivity activity) {
        painter = new RingPainter(activity);
    }

    public RingPainter getPainter() {
        return painter;
    }

    public void setCameraActive(boolean active) {
        if (active) {
            painter.setAnimating(true);
        } else {
            // Inactive stops the animation rather than only pausing it.
            painter.stopAnimation();
        }
    }

    public void setPaused(boolean paused) {
        painter.setShouldDraw(!paused);
    }

    public void draw(Canvas canvas) {
        // Pausing hides the ring without stopping its animation; drawing is skipped meanwhile.
        if (painter.shouldDraw) {
            painter.draw(canvas);
        }
    }

    public void reset() {
        // Only stops the animation; the painter keeps its state for reuse.
        painter.stopAnimation();
    }

    public void release() {
        // Stops the animation before clearing what the painter holds.
        painter.stopAnimation();
        painter.clear();
    }
}
