/*
 * Navigation state with id 0 and name "NormalState" that allows every window kind, with the same
 * answers as NavEndState apart from id and name. The Mjo window is the one case that is not fixed.
 */
package i8;

public class NormalState extends navbase.BaseNavState {
    @Override
    public int getStateId() {
        return 0;
    }

    @Override
    public String getStateName() {
        return "NormalState";
    }

    @Override
    public boolean allowShowTopWindow() {
        return true;
    }

    @Override
    public boolean allowShowSideWindow() {
        return true;
    }

    @Override
    public boolean allowShowNavigationWindow() {
        return true;
    }

    @Override
    public boolean allowShowBottomWindow() {
        return true;
    }

    /**
     * Allowed only while the inherited isDebugMode returns false; every other window answer here
     * is a constant true.
     */
    @Override
    public boolean allowShowMjoWindow() {
        return !isDebugMode();
    }

    @Override
    public boolean allowShowBigViewWindow() {
        return true;
    }

    @Override
    public boolean allowShowVoiceWindow() {
        return true;
    }

    @Override
    public boolean allowShowCardWindow() {
        return true;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        return true;
    }

    @Override
    public boolean allowShowTipWindow() {
        return true;
    }

    /**
     * isCanReported is ignored here; the answer is true whether the argument is true or false.
     */
    @Override
    public boolean allowShowEventReportWindow(boolean isCanReported) {
        return true;
    }

}
