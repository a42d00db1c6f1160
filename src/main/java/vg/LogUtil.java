package vg;

import android.util.Log;

/** Debug log of the recorder modules. */
public final class LogUtil {
    private static final String TAG = "AudioRecorder";

    private LogUtil() {
    }

    public static void d(String msg) {
        // Every module logs under the one tag AudioRecorder.
        Log.d(TAG, msg);
    }
}
