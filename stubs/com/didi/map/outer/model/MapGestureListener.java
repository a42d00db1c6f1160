package com.didi.map.outer.model;

import android.graphics.PointF;

/** Stand-in for the map SDK's gesture callbacks; true from a callback consumes the gesture. */
public interface MapGestureListener {
    boolean onTwoPointerRotate(PointF pointF, PointF pointF2, float velocityY);
    boolean onTwoPointerDown(float v1, float v2);
    boolean onTwoPointerUp(float v1, float v2);
    boolean onMultiTouchEnd();
    boolean onMultiTouchCancel();
    boolean onTwoPointerTap(float v, float v1);
    boolean onTwoPointerMove(float v, float v1);
    boolean onPointerMove(float v, float v1);
    boolean onScaleChange(float v);
    boolean onTwoPointerScale(PointF pointF, PointF pointF2, double v, double v1);
    boolean onRotateChange(float v);
    boolean onDoubleTap(float v, float v1);
    boolean onDown(float v, float v1);
    boolean onFling(float v, float v1);
    boolean onLongPress(float v, float v1);
    void onMapStable();
    boolean onScroll(float v, float v1);
    boolean onSingleTap(float v, float v1);
    boolean onUp(float v, float v1);
}
