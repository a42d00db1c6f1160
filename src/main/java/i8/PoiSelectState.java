/*
 * Navigation state with id 4 and name "PoiSelectState" that answers, for each window kind, whether
 * it may be shown. Among the fixed answers, only the navigation and voice windows return true, the
 * same set as PoiAndAssistState and VoiceAssistState.
 */
package i8;

public class PoiSelectState extends navbase.BaseNavState {

    @Override
    public int getStateId() {
        return 4;
    }

    @Override
    public String getStateName() {
        return "PoiSelectState";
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
     * The event report window shows only when isOnNavigation is false, so a true argument hides
     * it.
     */
    @Override
    public boolean allowShowEventReportWindow(boolean isOnNavigation) {
        return !isOnNavigation;
    }
}
