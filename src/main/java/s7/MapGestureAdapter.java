/*
 * No-op implementation of MapGestureListener, where each gesture callback returns false and
 * onMapStable does nothing. Subclasses override only the callbacks they care about and inherit
 * these defaults for the rest. No state is kept, so one instance can be shared freely.
 */
package s7;

import android.graphics.PointF;

import com.didi.map.outer.model.MapGestureListener;

/**
 * Extend this class rather than implementing the interface directly, so that handling one gesture
 * means overriding one method instead of writing every callback.
 */
public class MapGestureAdapter implements MapGestureListener {

    /**
     * Each boolean callback returns false, reporting that this listener did not handle the event.
     */
    @Override
    public boolean onTwoPointerRotate(PointF pointF, PointF pointF2, float velocityY) {
        return false;
    }

    @Override
    public boolean onTwoPointerDown(float v1, float v2) {
        return false;
    }

    @Override
    public boolean onTwoPointerUp(float v1, float v2) {
        return false;
    }

    @Override
    public boolean onMultiTouchEnd() {
        return false;
    }

    @Override
    public boolean onMultiTouchCancel() {
        return false;
    }

    @Override
    public boolean onTwoPointerTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onTwoPointerMove(float v, float v1) {
        return false;
    }

    @Override
    public boolean onPointerMove(float v, float v1) {
        return false;
    }

    @Override
    public boolean onScaleChange(float v) {
        return false;
    }

    @Override
    public boolean onTwoPointerScale(PointF pointF, PointF pointF2, double v, double v1) {
        return false;
    }

    @Override
    public boolean onRotateChange(float v) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDown(float v, float v1) {
        return false;
    }

    @Override
    public boolean onFling(float v, float v1) {
        return false;
    }

    @Override
    public boolean onLongPress(float v, float v1) {
        return false;
    }

    /**
     * The one callback with no return value, so its empty body simply ignores the event.
     */
    @Override
    public void onMapStable() {
    }

    @Override
    public boolean onScroll(float v, float v1) {
        return false;
    }

    @Override
    public boolean onSingleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onUp(float v, float v1) {
        // A subclass that overrides onDown usually needs onUp too, to see the end of the same
        // touch.
        return false;
    }
}
