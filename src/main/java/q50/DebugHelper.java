/*
 * Shows debug-only error toasts. initDebugFlag sets the static debuggable flag from the app's
 * FLAG_DEBUGGABLE bit. Until it runs the flag stays false, and showToastIfDebug stays silent. Once
 * the flag is set, showToastIfDebug shows errorMsg only when condition is false, using the
 * tracker's context.
 */
package q50;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.didichuxing.tracklib.SecurityTracker;

public class DebugHelper {

    public static boolean debuggable = false;

    public static void checkCondition(boolean condition, String errorMsg) {
    }

    public static void showToastIfDebug(boolean condition, String errorMsg) {
        if (!debuggable) {
            return;
        }
        if (condition) {
            return;
        }
        // The instanceof test also rejects a null instance before the cast.
        if (SecurityTracker.getInstance() instanceof SecurityTracker) {
            SecurityTracker tracker = (SecurityTracker) SecurityTracker.getInstance();
            if (tracker.getContext() != null) {
                Toast.makeText(tracker.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void initDebugFlag(Context context) {
        try {
            debuggable = (context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Throwable ignore) {
        }
    }
}
