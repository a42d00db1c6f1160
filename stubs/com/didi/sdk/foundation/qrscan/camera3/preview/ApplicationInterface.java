package com.didi.sdk.foundation.qrscan.camera3.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.MotionEvent;

/**
 * Stand-in for the QR-scan SDK's camera preview: what the preview asks of and tells the app.
 */
public interface ApplicationInterface {
    Context getContext();

    boolean useCamera2();

    boolean isVideoMode();

    boolean isPreviewEnabled();

    int getCameraId();

    void setCameraId(int cameraId);

    float getFocusDistance();

    void setFocusDistance(float focusDistance);

    void setZoomFactor(int zoomFactor);

    void setExposureLevel(int level);

    String getIsoValue();

    String getFocusMode(boolean video);

    Pair<Integer, Integer> getPreviewSize();

    void setRecording(boolean recording);

    void setPreviewPaused(boolean paused);

    void onCameraError();

    void onCameraClosed();

    void onCameraStateChanged(boolean active, boolean flag);

    void onPreviewStarted();

    void onPreviewStopped();

    void onPreviewFailed();

    void onCaptureStarted();

    void onDrawPreview(Canvas canvas);

    void onTouch(MotionEvent motionEvent);

    void showToast(String text, boolean longDuration);
}
