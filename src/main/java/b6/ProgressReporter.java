/*
 * Static relay that passes progress, reset and completion to a single registered listener. The
 * listener is held weakly, so each method first checks both the reference and its target, and does
 * nothing or returns false when either is missing.
 */
package b6;

import java.lang.ref.WeakReference;

/**
 * 进度通知
 *
 */
public class ProgressReporter {

    public static WeakReference<ProgressListener> listenerRef;

    public static void setListener(ProgressListener listener) {
        // Replaces any earlier listener; the caller must keep its own strong reference, or the
        // listener may be collected and later reports lost.
        listenerRef = new WeakReference<>(listener);
    }

    public static void reportProgress(long totalLength) {
        if (listenerRef != null) {
            ProgressListener listener = listenerRef.get();
            if (listener != null) {
                listener.onProgress(totalLength);
            }
        }
    }

    public static void resetProgress() {
        if (listenerRef != null) {
            ProgressListener listener = listenerRef.get();
            if (listener != null) {
                // Reset reuses onProgress with zero instead of a separate callback.
                listener.onProgress(0L);
            }
        }
    }

    public static void completeProgress() {
        if (listenerRef != null) {
            ProgressListener listener = listenerRef.get();
            if (listener != null) {
                listener.complete();
            }
        }
    }

    public static boolean isRunning() {
        if (listenerRef != null) {
            ProgressListener listener = listenerRef.get();
            if (listener != null) {
                return listener.isRunning();
            }
        }
        // False when no listener was set or it has been collected.
        return false;
    }

    public interface ProgressListener {
        void onProgress(long totalLength);

        void complete();

        boolean isRunning();
    }
}
