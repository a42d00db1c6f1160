/*
 * Keeps one static application Context, set by init from any Context and read back through
 * getAppContext.
 */
package gl0;

import android.content.Context;

public final class AppContext {

    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
