package com.didi.sdk.foundation.qrscan;

import android.app.Activity;

/**
 * Stand-in for the QR-scan SDK's capture screen: a plain Activity whose scan controller pauses
 * and resumes with it (no camera here).
 */
public class CaptureExtendActivity extends Activity {

    private final ScanController scanController = new ScanController();
    private boolean flashOn;

    public ScanController getScanController() {
        return scanController;
    }

    public void updateFlashState(boolean on) {
        flashOn = on;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanController.paused = false;
    }

    @Override
    protected void onPause() {
        scanController.paused = true;
        super.onPause();
    }

    public static class ScanController {
        boolean paused = true;

        public boolean isPaused() {
            return paused;
        }
    }
}
