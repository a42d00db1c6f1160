/*
 * Navigation state with id 2 and name "MJOState" that answers, for each window kind, whether that
 * window may be shown. The Mjo window is the only one that returns true.
 */
package i8;

public class MJOState extends navbase.BaseNavState {

    @Override
    public int getStateId() {
        return 2;
    }

    @Override
    public String getStateName() {
        return "MJOState";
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
        return false;
    }

    @Override
    public boolean allowShowBottomWindow() {
        return false;
    }

    @Override
    public boolean allowShowMjoWindow() {
        return true;
    }

    @Override
    public boolean allowShowBigViewWindow() {
        return false;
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
     * The argument is ignored, so the event report window stays hidden for both true and false,
     * unlike the states whose answer depends on it.
     */
    @Override
    public boolean allowShowEventReportWindow(boolean isCanReported) {
        return false;
    }

}
