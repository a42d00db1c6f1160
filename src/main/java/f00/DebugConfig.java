package f00;

import com.peltelin.driver.app.HHDriverApplication;

/** Whether this is a debuggable build. */
public final class DebugConfig {

    private DebugConfig() {
    }

    /**
     * Asked at each call, not cached.
     */
    public static boolean isDebug() {
        return HHDriverApplication.getApplicationContext().isDebuggable();
    }
}
