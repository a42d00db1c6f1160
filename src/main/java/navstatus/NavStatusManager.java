/*
 * Holds one instance of each navigation state and delegates every NavStatus question to whichever
 * is current, logging the state name and answer each time. Callers switch states with changeState
 * using the STATE_* codes, which double as array indexes. Predicates such as isMjoState compare
 * the current state's numeric code, and setLandscape pushes orientation into all states at once.
 * After release the state array is gone, so only calls that read currentState still work.
 */
package navstatus;

import i8.BigViewState;
import i8.MJOState;
import i8.NavEndState;
import i8.NormalState;
import i8.PoiAndAssistState;
import i8.PoiSelectState;
import i8.VoiceAssistState;

import java.util.Arrays;

import util.LogUtil;

public class NavStatusManager implements NavStatus {
    public static final String TAG = "NavStatusManager";

    /**
     * Built once in the constructor; changeState and setLandscape need it non-null, so neither may
     * be called after release.
     */
    public NavState[] states;//所有状态
    public NavState currentState;//当前状态

    public NavStatusManager() {
        // Indexed by the STATE_* constants
        states = new NavState[]{new NormalState(), new BigViewState(), new MJOState(),
                new VoiceAssistState(), new PoiSelectState(), new PoiAndAssistState(), new NavEndState()};
        // Navigation starts in the normal state, the instance stored at index 0.
        currentState = states[STATE_NORMAL];
    }

    @Override
    public boolean allowShowEventReportWindow(boolean z) {
        boolean allow = currentState.allowShowEventReportWindow(z);
        LogUtil.log(TAG, "allowShowEventReportWindow isAuto(" + z + ")" + ", " + formatResult(allow));
        return allow;
    }

    /**
     * targetState must lie in 0..6; an out-of-range code throws on the array access before
     * currentState changes. For example, changeState(STATE_MJO, "x") selects states[2] and logs
     * the old name followed by the new one.
     */
    public void changeState(int targetState, String current) {
        // Captured before reassignment so the log can show where the change came from.
        String oldStatus = currentState.getStateName();
        currentState = states[targetState];
        LogUtil.log(TAG, "changeState" + ", from " + oldStatus + " to " + currentState.getStateName()
                + ", source:" + current);
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        boolean allow = currentState.allowChangeToVoiceAssist();
        LogUtil.log(TAG, "allowChangeToVoiceAssist" + ", " + formatResult(allow));
        return allow;
    }

    /**
     * Clears the slots and drops the array, but currentState keeps the last state, so the allow
     * checks and is*State predicates still answer.
     */
    public void release() {
        Arrays.fill(states, null);
        states = null;
    }

    @Override
    public boolean allowShowYawWindow() {
        boolean allow = currentState.allowShowYawWindow();
        LogUtil.log(TAG, "allowShowYawWindow" + ", " + formatResult(allow));
        return allow;
    }

    public boolean isNavEndState() {
        return currentState.getState() == STATE_NAV_END;
    }

    @Override
    public boolean allowShowMissionWindow() {
        boolean allow = currentState.allowShowMissionWindow();
        LogUtil.log(TAG, "allowShowMissionWindow" + ", " + formatResult(allow));
        return allow;
    }

    public boolean isBigViewState() {
        return currentState.getState() == STATE_BIGVIEW;
    }

    @Override
    public boolean allowChangeToMJO() {
        boolean allow = currentState.allowChangeToMJO();
        LogUtil.log(TAG, "allowChangeToMJO" + ", " + formatResult(allow));
        return allow;
    }

    public boolean isMjoState() {
        return currentState.getState() == STATE_MJO;
    }

    @Override
    public boolean allowShowRoadyawWindow() {
        boolean allow = currentState.allowShowRoadyawWindow();
        LogUtil.log(TAG, "allowShowRoadyawWindow" + ", " + formatResult(allow));
        return allow;
    }

    public boolean isNormalState() {
        return currentState.getState() == STATE_NORMAL;
    }

    /**
     * Reads currentState at call time, so each log line names the state that produced the answer.
     */
    public final String formatResult(boolean allow) {
        return currentState.getStateName() + ", allow:" + allow;
    }

    public String getStateName() {
        return currentState.getStateName();
    }

    @Override
    public boolean allowChangeToPoiSelect() {
        boolean allow = currentState.allowChangeToPoiSelect();
        LogUtil.log(TAG, "allowChangeToPoiSelect" + ", " + formatResult(allow));
        return allow;
    }

    public boolean isVoiceAssistState() {
        // True for code 3 and also for the combined code 5.
        return currentState.getState() == STATE_VOICE_ASSIST || currentState.getState() == STATE_POI_SELECT_AND_ASSIST;
    }

    @Override
    public boolean allowChangeToNavEnd() {
        boolean allow = currentState.allowChangeToNavEnd();
        LogUtil.log(TAG, "allowChangeToNavEnd" + ", " + formatResult(allow));
        return allow;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        boolean allow = currentState.allowShowDynamicWindow();
        LogUtil.log(TAG, "allowShowDynamicWindow" + ", " + formatResult(allow));
        return allow;
    }

    @Override
    public boolean isNeedEffectButton() {
        boolean needs = currentState.isNeedEffectButton();
        LogUtil.log(TAG, "isNeedEffectButton" + ", " + formatResult(needs));
        return needs;
    }

    public void setLandscape(boolean z) {
        // Taken from the current state before the loop so the log shows the value before and
        // after.
        boolean current = currentState.isLandscape();
        // Every state gets the flag, not just the current one, so a later changeState lands on a
        // state with the same orientation.
        for (NavState n : states) {
            n.setLandscape(z);
        }
        LogUtil.log(TAG, "setLandscape" + ", befor:" + current + ", after:" + currentState.isLandscape());
    }

    public boolean isPoiSelectState() {
        // True for code 4 and for the combined code 5, so code 5 makes both this and
        // isVoiceAssistState true.
        return currentState.getState() == STATE_POI_SELECT || currentState.getState() == STATE_POI_SELECT_AND_ASSIST;
    }

    @Override
    public boolean allowChangeToBigView() {
        boolean allow = currentState.allowChangeToBigView();
        LogUtil.log(TAG, "allowChangeToBigView" + ", " + formatResult(allow));
        return allow;
    }
}
