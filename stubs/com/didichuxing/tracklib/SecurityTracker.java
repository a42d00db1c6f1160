// Stand-in for the maker's tracklib SDK: the security tracker singleton. Not started here, so it has no context.
package com.didichuxing.tracklib;

import android.content.Context;

public class SecurityTracker {
    private static final SecurityTracker INSTANCE = new SecurityTracker();

    public static SecurityTracker getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return null;
    }
}
