package ph;

import android.app.Activity;

import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.Schedulers;

/** The app's screens as work that needs one sees them: it runs on the main thread against the current screen. */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack instance() {
        return INSTANCE;
    }

    /**
     * Same object as instance(); both names lead to the one eager singleton.
     */
    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** The newest screen that is not finishing, or null. */
    public Activity topActivity() {
        return BaseRawActivity.getTopActivity();
    }

    /** Calls the listener on the main thread: onReady with the resumed screen, onIdle when there is none. */
    public void addCallback(final ActivityCallbacks.Listener listener) {
        Schedulers.main(new Runnable() {
            @Override
            public void run() {
                // The current screen is read when the task runs on the main thread, not when
                // addCallback is called.
                Activity current = BaseRawActivity.getCurrentActivity();
                if (current != null) {
                    listener.onReady(current);
                } else {
                    // onIdle always gets null from here.
                    listener.onIdle(null);
                }
            }
        });
    }
}
