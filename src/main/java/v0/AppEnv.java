package v0;

import com.peltelin.driver.app.HHDriverApplication;

/** The app's build environment: debug when the app is debuggable. */
public final class AppEnv {
    private AppEnv() {
    }

    public static boolean isDebug() {
        // Asked anew on every call; nothing is cached.
        return HHDriverApplication.getApplicationContext().isDebuggable();
    }
}
