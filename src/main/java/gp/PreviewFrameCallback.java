/*
 * Hands camera preview frames to a Handler as messages, one frame for each setHandler call.
 * onPreviewFrame clears the stored handler before sending, so frames that arrive before the next
 * setHandler are dropped. Each message carries the raw frame bytes under the what code given with
 * the handler.
 */
package gp;

import android.hardware.Camera;
import android.os.Handler;

public final class PreviewFrameCallback implements Camera.PreviewCallback {

    public static final String TAG = "hundredtwentyninedxaycsvqo";

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public int messageWhat;
    public int frameIndex;
    public Handler handler;

    public long lastFrameTime;

    public void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.messageWhat = what;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The handler is consumed so that only one frame is delivered per request.
        Handler handler = this.handler;
        this.handler = null;
        if (handler != null) {
            handler.obtainMessage(this.messageWhat, data).sendToTarget();
        }
    }
}
