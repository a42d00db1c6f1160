/*
 * Navigation state with id 1 and name "BigViewState" that answers, for each window kind, whether
 * that window may be shown. Among the fixed answers, only the navigation and big-view windows
 * return true.
 */
package i8;

public class BigViewState extends navbase.BaseNavState {

    @Override
    public int getStateId() {
        return 1;
    }

    @Override
    public String getStateName() {
        return "BigViewState";
    }

    @Override
    public boolean allowShowTopWindow() {
        return false;
    }

    @Override
    public boolean allowShowSideWindow() {
        return false;
    }

    @Override
    public boolean allowShowNavigationWindow() {
        return true;
    }

    @Override
    public boolean allowShowBottomWindow() {
        return false;
    }

    @Override
    public boolean allowShowMjoWindow() {
        return false;
    }

    @Override
    public boolean allowShowBigViewWindow() {
        return true;
    }

    @Override
    public boolean allowShowVoiceWindow() {
        return false;
    }

    @Override
    public boolean allowShowCardWindow() {
        return false;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        return false;
    }

    @Override
    public boolean allowShowTipWindow() {
        return false;
    }

    /**
     * The event report window is allowed only when isOnNavigation is false. Passing true gives
     * false, and passing false gives true.
     */
    @Override
    public boolean allowShowEventReportWindow(boolean isOnNavigation) {
        return !isOnNavigation;
    }
}
