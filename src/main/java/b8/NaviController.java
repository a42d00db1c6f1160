/*
 * Declares the callbacks a navigation page gives the voice assistant: mode, voice and feature
 * checks, ETA, distance, traffic and guide text, status colors and icons, guide and bubble state,
 * lifecycle hooks, and handlers for action, execution and voice results. VoiceAssistManager keeps
 * at most one registered instance and returns it from getNaviController.
 */
package b8;

import android.content.Context;

import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;

public interface NaviController {
    int getNaviMode();

    boolean handleExecResult(ActionExecResult result);

    void setVoiceMode(int flag);

    /**
     * 停止导航
     */
    void stopNavi();

    String getFormatETAText();

    String getETAText();

    ca.NaviEvents.TrafficInfo getTrafficInfo();

    String getEDAText();

    boolean isEnabled(int flag);

    String getGuideText();

    int getCurrentStep();

    int getVoiceStatus();

    boolean isModeSupported(int flag);

    int getDrawableRes(Context context, int defaultId);
    void onNaviExit();

    int getGuideShowCount(Context context, String key);
    int getDayShowCount(Context context, String key);


    void onNaviStarted();

    boolean handleVoiceResult(ActionResult result);

    boolean isGuideShowing();

    void refreshGuide();

    void resetGuideState();

    int getStatusColor(Context context, boolean flag);

    int getStatusIcon(Context context, boolean flag);

    boolean handleActionResult(ActionResult actionResult);

    boolean dispatchActionResult(ActionResult actionResult);

    void clearBubble();

    boolean checkFeature(int flag);
}
