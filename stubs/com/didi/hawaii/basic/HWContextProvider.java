// Stand-in for the maker's map SDK (com.didi.hawaii.basic.HWContextProvider): the application context.
package com.didi.hawaii.basic;

import android.content.Context;

public final class HWContextProvider {
    private HWContextProvider() {
    }

    public static Context getContext() {
        return gl0.AppContext.getAppContext();
    }
}
