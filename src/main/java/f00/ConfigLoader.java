package f00;

import android.content.Context;

/**
 * Holds the context the check SDK reads its configuration through.
 */
public final class ConfigLoader {

    /**
     * Null until init().
     */
    private static volatile Context context;

    private ConfigLoader() {
    }

    public static void init(Context context) {
        ConfigLoader.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
