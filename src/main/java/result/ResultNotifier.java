/*
 * Keeps one process-wide listener and forwards each eID check result to it; while no listener is
 * set, results are silently dropped.
 */
package result;

import org.json.JSONObject;

import error.ErrorCode;

/**
 * Hands the result of an eID check to the listener the business set.
 */
public final class ResultNotifier {

    public interface Listener {
        void onResult(ErrorCode errorCode, JSONObject result);
    }

    /**
     * Volatile so that a listener set on one thread is seen by the thread that notifies.
     */
    private static volatile Listener listener;

    private ResultNotifier() {
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    public static void notifyResult(ErrorCode errorCode, JSONObject result) {
        // Read into a local once, so a concurrent setListener(null) between the check and the call
        // cannot cause a NullPointerException.
        Listener l = listener;
        if (l != null) {
            l.onResult(errorCode, result);
        }
    }

    /**
     * Errors reach the listener as the code with a null result object.
     */
    public static void notifyError(ErrorCode errorCode) {
        notifyResult(errorCode, null);
    }
}
