package appcontext;

import android.content.Context;

/** The app's one application context under this name: see {@link gl0.AppContext}. */
public final class ContextHolder {
    private ContextHolder() {
    }

    public static void init(Context context) {
        gl0.AppContext.init(context);
    }

    public static Context getContext() {
        return gl0.AppContext.getAppContext();
    }
}
