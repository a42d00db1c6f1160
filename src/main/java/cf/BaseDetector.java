/*
 * Abstract base for a frame detector; a subclass must implement initialize and destroy, and every
 * other method is a hook with a fixed default (true, 0, -1, false, null or an empty body). The
 * only shared state is detectListener. notifyResult forwards events to it and getPreviewSize reads
 * its card config, so setDetectListener needs a non-null listener before either runs.
 */
package cf;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.business.DetectListener;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.json.JSONObject;

public abstract class BaseDetector {
    /**
     * Both size arrays are public and mutable, and getPreviewSize returns these same objects, so a
     * caller that writes into the result changes later results.
     */
    public int[] portraitSize = new int[]{640, 480};
    public int[] landscapeSize = new int[]{1280, 720};
    public DetectListener detectListener;

    public boolean isSupported(){
        return true;
    }

    public int getFrameCount() {
        return 0;
    }

    public abstract void initialize();

    public int getTimeout() {
        return 0;
    }

    public void onFrame(@NonNull DetectResultBean detectResultBean, byte[] bytes, int width, int height) {

    }

    public DetectListener getDetectListener() {
        return detectListener;
    }

    public boolean needsFlip() {
        return false;
    }

    public void setDetectListener(DetectListener detectListener) {
        this.detectListener = detectListener;
    }

    public Bitmap getOverlayBitmap() {
        return null;
    }

    public boolean isCompleted() {
        return false;
    }

    /**
     * Throws NullPointerException if no listener was set; result and data pass through unchanged.
     */
    public void notifyResult(ye.DetectResult result, JSONObject data) {
        detectListener.onDetectEvent(result, data);
    }

    public DetectModel[] getModels() {
        return null;
    }

    public abstract void destroy();
    public void release() {
    }

    public boolean isRunning() {
        return false;
    }

    public boolean isInitialized() {
        return false;
    }

    public float getThreshold() {
        return 0;
    }

    public void stop() {

    }

    public Bitmap getPreviewBitmap() {
        return null;
    }

    public void processBitmap(Bitmap bitmap) {

    }

    // Vertical layouts use the smaller preview size.
    public int[] getPreviewSize() {
        // The config is read again on every call. Example: isVertical() false yields the {1280,
        // 720} array.
        if (detectListener.getCardConfig().isVertical()) {
            return portraitSize;
        } else {
            return landscapeSize;
        }
    }

    public boolean isMirror(){
        return false;
    }

    /**
     * Returns -1 for every card unless a subclass overrides it.
     */
    public int findCardIndex(GuideResponseResult.Card card) {
        return -1;
    }
}
