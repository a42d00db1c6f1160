/*
 * Writes debug-level lines under BtLog's shared tag.
 */
package log;

import android.util.Log;

import bt.BtLog;

public class LogUtil {
    public static void log(String msg) {
        Log.d(BtLog.TAG, msg);
    }
}
