// Stand-in for the maker's security data collector: not present, so never enabled.
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class SafeCollector {
    private SafeCollector() {
    }

    public static boolean isEnabled(Context context) {
        return false;
    }
}
