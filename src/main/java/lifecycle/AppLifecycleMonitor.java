/*
 * Reports foreground state through the application singleton, and answers false before that
 * singleton exists instead of calling into it.
 */
package lifecycle;

import com.peltelin.driver.app.HHDriverApplication;

/** Whether the app is in the foreground now. */
public final class AppLifecycleMonitor {
    /**
     * Created eagerly as the only instance; the class holds no state of its own.
     */
    private static final AppLifecycleMonitor INSTANCE = new AppLifecycleMonitor();

    private AppLifecycleMonitor() {
    }

    public static AppLifecycleMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        return HHDriverApplication.getInstance() != null
                && HHDriverApplication.getApplicationContext().isRunningInForeground();
    }
}
