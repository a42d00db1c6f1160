/*
 * Navigation state with id 5 and name "PoiAndAssistState" that answers, for each window kind,
 * whether it may be shown. Among the fixed answers, only the navigation and voice windows return
 * true, the same set as PoiSelectState and VoiceAssistState.
 */
package i8;

public class PoiAndAssistState extends navbase.BaseNavState {
    @Override
    public int getStateId() {
        return 5;
    }

    @Override
    public String getStateName() {
        return "PoiAndAssistState";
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
        return false;
    }

    @Override
    public boolean allowShowVoiceWindow() {
        return true;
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
     * The event report window shows only when isCanReported is false, so a true argument hides it.
     */
    @Override
    public boolean allowShowEventReportWindow(boolean isCanReported) {
        return !isCanReported;
    }
}
