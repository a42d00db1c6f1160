/*
 * A single Robolectric test builds a CaptureExtendActivity and saves a CapturePreviewController's
 * camera id, zoom and focus to a Bundle. It then restores them into a new controller and drives
 * camera-state changes. It checks the preview ring painter's animation and draw flags and that
 * closing the camera turns the activity's flash off.
 */
package gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scan.RingPainter;

@RunWith(RobolectricTestRunner.class)
public class CapturePreviewControllerTest {

    @Test
    public void stateSurvivesBundleAndRingFollowsCamera() {
        CaptureExtendActivity activity = Robolectric.buildActivity(CaptureExtendActivity.class).setup().get();
        // A null bundle means the controller starts from its defaults.
        CapturePreviewController controller = new CapturePreviewController(activity, null);
        controller.setCameraId(1);
        controller.setZoomFactor(3);
        controller.setFocusDistance(0.5f);
        Bundle bundle = new Bundle();
        controller.saveState(bundle);
        // Passing the saved bundle is expected to restore all three values that were set before
        // saving.
        CapturePreviewController restored = new CapturePreviewController(activity, bundle);
        assertEquals(1, restored.getCameraId());
        assertEquals(3, restored.zoomFactor);
        assertEquals(0.5f, restored.getFocusDistance(), 0f);

        RingPainter ring = restored.getPreview().getPainter();
        // An opened camera starts the ring animation, and unpausing the preview lets the ring
        // draw.
        restored.onCameraStateChanged(true, false);
        assertTrue(ring.animating);
        restored.setPreviewPaused(false);
        assertTrue(ring.shouldDraw);

        // Flash is on in both the activity and the controller before the camera closes; closing is
        // expected to turn it off, stop the animation and reset the start time to 0.
        activity.updateFlashState(true);
        restored.flashEnabled = true;
        restored.onCameraStateChanged(false, false);
        assertFalse(activity.isFlashOn());
        assertFalse(ring.animating);
        assertEquals(0, ring.startTimeMillis);
    }
}
