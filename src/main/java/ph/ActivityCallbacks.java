package ph;

import android.app.Activity;

/** Contracts of the activity stack. */
public final class ActivityCallbacks {
    private ActivityCallbacks() {
    }

    /** Told once: onReady with the screen on view, or onIdle when no screen is. */
    public interface Listener {
        void onReady(Activity activity);

        /**
         * ActivityStack passes null here, so no activity should be expected.
         */
        void onIdle(Activity activity);
    }
}
