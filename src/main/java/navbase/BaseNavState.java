package navbase;

import com.peltelin.driver.app.HHDriverApplication;

import navstatus.NavState;

/**
 * Nav window state with a numeric id (one of NavStatus.STATE_*) and per-window permissions;
 * every window is hidden unless a state allows it.
 */
public abstract class BaseNavState extends NavState {
    public abstract int getStateId();

    @Override
    public int getState() {
        // The state number is always the subclass's id.
        return getStateId();
    }

    /** Debug builds hide the MJO window. */
    protected boolean isDebugMode() {
        // Read from the application on every call, not cached.
        return HHDriverApplication.getApplicationContext().isDebuggable();
    }

    public boolean allowShowTopWindow() {
        return false;
    }

    public boolean allowShowSideWindow() {
        return false;
    }

    public boolean allowShowNavigationWindow() {
        return false;
    }

    public boolean allowShowBottomWindow() {
        return false;
    }

    public boolean allowShowCardWindow() {
        return false;
    }

    public boolean allowShowBigViewWindow() {
        return false;
    }

    /**
     * False here as for every window; a subclass that shows it can use isDebugMode to keep it
     * hidden in debug builds.
     */
    public boolean allowShowMjoWindow() {
        return false;
    }

    public boolean allowShowVoiceWindow() {
        return false;
    }

    public boolean allowShowTipWindow() {
        return false;
    }
}
