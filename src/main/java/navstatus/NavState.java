/*
 * Base for navigation screen states. Each state supplies its name and numeric code, and every
 * NavStatus check here answers false, so a state allows a window or change only where it overrides
 * that check.
 */
package navstatus;

public abstract class NavState implements NavStatus {
    public abstract String getStateName();

    public abstract int getState();

    /**
     * Held per state instance; NavStatusManager.setLandscape writes the same value to all states,
     * so the flag survives a state change.
     */
    public boolean landscape;

    @Override
    public boolean allowShowEventReportWindow(boolean z) {
        return false;
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        return false;
    }

    @Override
    public boolean allowShowYawWindow() {
        return false;
    }

    @Override
    public boolean allowShowMissionWindow() {
        return false;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    @Override
    public boolean allowChangeToMJO() {
        return false;
    }

    @Override
    public boolean allowShowRoadyawWindow() {
        return false;
    }

    public boolean isLandscape() {
        return landscape;
    }

    @Override
    public boolean allowChangeToPoiSelect() {
        return false;
    }

    @Override
    public boolean allowChangeToNavEnd() {
        return false;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        return false;
    }

    @Override
    public boolean isNeedEffectButton() {
        return false;
    }

    @Override
    public boolean allowChangeToBigView() {
        return false;
    }
}
