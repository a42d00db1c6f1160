/*
 * Posts runnables to the main looper through one shared Handler. Null runnables are dropped
 * silently, and delays count from the moment of posting.
 */
package q50;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            HANDLER.postDelayed(runnable, delayMillis);
        }
    }

    public static void post(Runnable runnable) {
        if (runnable != null) {
            HANDLER.post(runnable);
        }
    }
}
