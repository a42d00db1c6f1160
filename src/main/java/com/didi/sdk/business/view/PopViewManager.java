package com.didi.sdk.business.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Shows pops over the current screen, one tag per priority. */
public final class PopViewManager {
    private static final PopViewManager INSTANCE = new PopViewManager();

    private PopViewManager() {
    }

    public static PopViewManager getInstance() {
        return INSTANCE;
    }

    /** Without a fragment manager (no screen that hosts fragments) nothing is shown. */
    public void showPop(FragmentManager fragmentManager, DialogFragment pop, int priority) {
        if (fragmentManager == null) {
            return;
        }
        // Priority 3 gives tag pop_3; two pops of the same priority share one tag.
        pop.show(fragmentManager, "pop_" + priority);
    }
}
