package appenv;

import android.app.ActivityManager;
import android.content.Context;

import com.peltelin.driver.util.SystemUtil;

/** Facts about the running app, read from the application context (gl0.AppContext). */
public final class AppEnvironment {

    private AppEnvironment() {
    }

    public static String getPackageName() {
        // Call only after gl0.AppContext has been set.
        return gl0.AppContext.getAppContext().getPackageName();
    }

    /** The heap limit in MB that the system gives this app. */
    public static int getMemoryClass() {
        return SystemUtil.getMemoryClass(gl0.AppContext.getAppContext());
    }

    public static String getSignatureHash() {
        Context context = gl0.AppContext.getAppContext();
        // Hash of the signature of this app's own package.
        return SystemUtil.getSignatureHash(context, context.getPackageName());
    }

    /** The package whose launcher opens this app: the app itself. */
    public static String getTargetPackage(Context context) {
        // Reads the passed context, not gl0.AppContext, so it does not depend on that being set.
        return context.getPackageName();
    }
}
