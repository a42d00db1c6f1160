package g00;

import android.content.Context;

/**
 * Picks the long-lived context to keep: the application's, when there is one.
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    public static Context resolveContext(Context context) {
        // Null in, null out.
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        return app != null ? app : context;
    }
}
