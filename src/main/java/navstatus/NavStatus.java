/*
 * Declares the numeric state codes and the yes/no questions asked of the current navigation state
 * about windows and transitions.
 */
package navstatus;

public interface NavStatus {
    int STATE_NORMAL = 0;
    int STATE_BIGVIEW = 1;
    int STATE_MJO = 2;
    int STATE_VOICE_ASSIST = 3;
    int STATE_POI_SELECT = 4;
    /**
     * Code 5 combines POI selection with voice assist, so the manager's checks report it as both.
     */
    int STATE_POI_SELECT_AND_ASSIST = 5;
    int STATE_NAV_END = 6;

    boolean allowShowEventReportWindow(boolean z);

    boolean allowChangeToVoiceAssist();

    boolean allowShowYawWindow();

    boolean allowShowMissionWindow();

    boolean allowChangeToMJO();

    boolean allowShowRoadyawWindow();

    boolean allowChangeToPoiSelect();

    boolean allowChangeToNavEnd();

    boolean allowShowDynamicWindow();

    boolean isNeedEffectButton();

    boolean allowChangeToBigView();
}
