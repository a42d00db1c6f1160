/*
 * Measures frame pacing with a Choreographer callback that re-posts itself each frame and compares
 * each vsync timestamp with the previous one, held in static fields. The gap becomes a
 * dropped-frame count, and a large count is sent as a tracker event when reporting is allowed and
 * the screen is on.
 */
package com.didichuxing.mas.sdk.quality.collect.fps;

import android.annotation.TargetApi;
import android.view.Choreographer;

import c20.DroppedFrameConfig;

import com.didichuxing.mas.sdk.quality.report.backend.ScreenChangeReceiver;
import com.didichuxing.omega.sdk.analysis.Tracker;

import java.util.HashMap;

import s20.MapSettingCallbacks;

import u20.ReportState;

@TargetApi(16)
public class FPSFrameCallback implements Choreographer.FrameCallback {

    public static long currentFrameNanos;
    public static long previousFrameNanos;
    public static final long FRAME_INTERVAL_NANOS = 16600000L; // 60hz 60FPS

    public void doFrame(long nanos) {
        // Returning here skips the re-post, so this callback gets no further frames.
        if ((OmegaFPS.getInstance()).isStopped()) {
            return;
        }

        // The first frame only records its timestamp
        if (previousFrameNanos == 0) {
            previousFrameNanos = nanos;
            Choreographer.getInstance().postFrameCallback(this);
            return;
        }
        (OmegaFPS.getInstance()).onFrame();
        currentFrameNanos = nanos;

        final long num = countDroppedFrames(previousFrameNanos, nanos);

        final String event = "omg_fps_df";
        // Reports only when the drop count exceeds 30 and also exceeds LAG_TIME converted to
        // frames at 60 per second.
        if (num > 30 && num > (MapSettingCallbacks.LAG_TIME * 60 / 1000) && DroppedFrameConfig.getInstance().isEnabled()) {
            if ((ReportState.getInstance().isReportable())
                    && ScreenChangeReceiver.SCREEN_STATE == ScreenChangeReceiver.ScreenState.ON) {
                Tracker.trackEvent(event, null, new HashMap<String, Object>() {
                    {
                        put("num", num);
                    }
                });
            }
        }
        // The field is static, so it is shared by every instance of this callback.
        previousFrameNanos = currentFrameNanos;
        // A Choreographer frame callback fires once, so posting it again is what samples the next
        // frame.
        Choreographer.getInstance().postFrameCallback(this);
    }

    public final long countDroppedFrames(long previousFrameNanos, long currentFrameNanos) {
        long droppedFrames = 0;
        long diff = currentFrameNanos - previousFrameNanos;
        if (diff > FRAME_INTERVAL_NANOS) {
            // Counts whole intervals minus the one expected frame; for example, a 50,000,000 ns
            // gap gives 3 - 1 = 2 dropped frames.
            droppedFrames = (diff / FRAME_INTERVAL_NANOS) - 1;
        }
        return droppedFrames;
    }
}
