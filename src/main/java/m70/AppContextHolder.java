package m70;

import android.content.Context;

/** The pay module's way to the app context (gl0.AppContext). */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        // Looked up on each call, not cached, so it follows what gl0.AppContext holds.
        return gl0.AppContext.getAppContext();
    }
}
