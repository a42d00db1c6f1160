/*
 * Serves as the camera preview callback for a capture activity. It keeps camera id, zoom factor
 * and focus distance as state, and hands drawing, pausing, reset and camera-active changes to a
 * PreviewDrawer built in the constructor. saveState and the constructor use the same three bundle
 * keys, so values given to the setters survive when the activity is recreated. Many of the other
 * callbacks are empty or return fixed answers: legacy camera API, ISO "0", empty focus mode, no
 * video mode, preview always enabled and no preview size.
 */
package gp;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.didi.sdk.foundation.qrscan.camera3.preview.ApplicationInterface;

import jp.PreviewDrawer;

public class CapturePreviewController implements ApplicationInterface {
    public static final String TAG = "MyApplicationInterface";
    /**
     * Returned as the Context by getContext and told to turn the flash off when the camera goes
     * inactive.
     */
    public final CaptureExtendActivity activity;
    public int cameraId = 0;
    public float focusDistance = 0.0f;
    /**
     * Within this class it is only read and cleared, in onCameraStateChanged.
     */
    public boolean flashEnabled;
    public final PreviewDrawer preview;
    public int zoomFactor = 0;

    @Override
    public void setExposureLevel(int level) {
    }

    @Override
    public void onCameraError() {
    }

    @Override
    public void setRecording(boolean recording) {
    }

    @Override
    public void onPreviewStarted() {
    }

    @Override
    public void onPreviewFailed() {
    }

    @Override
    public void onCaptureStarted() {
    }

    /**
     * With a null bundle the fields keep their defaults of camera 0, zoom 0 and focus 0.0f. With a
     * bundle, each key that is missing falls back to the same default.
     */
    public CapturePreviewController(CaptureExtendActivity activity, Bundle bundle) {
        this.activity = activity;
        this.preview = new PreviewDrawer(activity);
        if (bundle != null) {
            this.cameraId = bundle.getInt("cameraId", 0);
            this.zoomFactor = bundle.getInt("zoom_factor", 0);
            this.focusDistance = bundle.getFloat("focus_distance", 0.0f);
        }
    }

    @Override
    public Context getContext() {
        return this.activity;
    }

    @Override
    public void onCameraClosed() {
        // Closing the camera and stopping the preview both reset the drawer, so neither leaves a
        // stale preview behind.
        this.preview.reset();
    }

    @Override
    public boolean useCamera2() {
        return false;
    }

    @Override
    public String getIsoValue() {
        return "0";
    }

    @Override
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public void onPreviewStopped() {
        this.preview.reset();
    }

    @Override
    public String getFocusMode(boolean video) {
        return "";
    }

    @Override
    public void setZoomFactor(int zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    @Override
    public void setFocusDistance(float focusDistance) {
        this.focusDistance = focusDistance;
    }

    @Override
    public boolean isVideoMode() {
        return false;
    }

    @Override
    public void onDrawPreview(Canvas canvas) {
        this.preview.draw(canvas);
    }

    @Override
    public int getCameraId() {
        return this.cameraId;
    }

    @Override
    public float getFocusDistance() {
        return this.focusDistance;
    }

    @Override
    public boolean isPreviewEnabled() {
        return true;
    }

    @Override
    public Pair<Integer, Integer> getPreviewSize() {
        // Returns no preferred size, so callers must handle a null pair.
        return null;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
    }

    @Override
    public void setPreviewPaused(boolean paused) {
        this.preview.setPaused(paused);
    }

    @Override
    public void showToast(String text, boolean longDuration) {
    }

    public void releasePreview() {
        PreviewDrawer preview = this.preview;
        if (preview != null) {
            preview.release();
        }
    }

    @Override
    public void onCameraStateChanged(boolean active, boolean flag) {
        // Turn the flash off once the camera is no longer active.
        if (!active && this.flashEnabled) {
            this.activity.updateFlashState(false);
            this.flashEnabled = false;
        }
        // Runs for both states, after any flash handling, so the drawer always learns whether the
        // camera is active.
        this.preview.setCameraActive(active);
    }

    /**
     * The bundle must be non-null here, unlike in the constructor, which accepts null.
     */
    public void saveState(Bundle bundle) {
        bundle.putInt("cameraId", this.cameraId);
        bundle.putInt("zoom_factor", this.zoomFactor);
        bundle.putFloat("focus_distance", this.focusDistance);
    }

    public PreviewDrawer getPreview() {
        return this.preview;
    }
}
