package gx;

import android.util.Log;

/**
 * The speech resource config's log, to Android's log.
 */
public class ResLog {
    /**
     * One tag for both info and error.
     */
    private static final String TAG = "SpeechResConfig";

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
