/*
 * Holds the process-wide voice assistant state: which page controller is registered and whether
 * the in-navigation guide bubble may show. A main page registers a PoiSelector and a navigation
 * page registers a NaviController, and each registration also sets VoiceManager's run scene.
 * Guide-bubble show and click events go to GuideBubbleTracker, while per-user flags and the last
 * show time are stored in VoiceAssistPrefs under the current user id. Every user-scoped method
 * first reads that id and, if it is empty, logs and returns without doing anything else.
 */
package b8;

import account.UserManager;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.business.GuideBubbleTracker;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import util.DateUtil;
import util.LogUtil;

import n8.VoiceAssistPrefs;

public class VoiceAssistManager {
    public static final String TAG_MANAGER = "voas_VAManager";
    public static final String TAG_TITLE = "voas_";
    /**
     * Created lazily by getInstance; the null check is repeated inside the lock so two racing
     * first callers do not both construct one.
     */
    public static VoiceAssistManager instance;
    /** 语音操控主屏 */
    public PoiSelector poiSelector;
    /**
     * Null until registerNaviController runs; reset by unregisterNaviController, clearControllers
     * and releaseVoice.
     */
    public NaviController naviController;

    public static VoiceAssistManager getInstance() {
        if (instance == null) {
            synchronized (VoiceAssistManager.class) {
                if (instance == null) {
                    instance = new VoiceAssistManager();
                }
            }
        }

        return instance;
    }

    /**
     * A null context or empty user id only logs and writes nothing. The stored time is what
     * shouldShowNavGuideBubble later tests with DateUtil.isToday.
     */
    public void setSelfNavLastShowTime(Context context, long selfNavLastShowTime) {
        final String userId = UserManager.getInstance().getUserId();
        if (context == null) {
            LogUtil.e(TAG_MANAGER, "setSelfNavLastShowVoiceGuideTime failed for context is null");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            LogUtil.e(TAG_MANAGER, "setSelfNavLastShowVoiceGuideTime failed for mUserId is null");
            return;
        }
        VoiceAssistPrefs.getInstance(context).setLastShowGuideTime(userId, selfNavLastShowTime);
    }

    public void releaseVoice() {
        // VoiceManager is released first, then both controller references are dropped.
        VoiceManager.getInstance().release();
        clearControllers();
    }

    public void showGuideBubbleInNav(LatLng startPoi, String endPoiId) {
        final String userId = UserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            LogUtil.e(TAG_MANAGER, "VAGuideBubbleInNavShow failed for mUserId is null");
            return;
        }

        // A null start point skips tracking without a log, unlike the empty-user case.
        if (startPoi != null) {
            GuideBubbleTracker.trackShow(startPoi.latitude, startPoi.longitude, userId, endPoiId);
        }
    }

    /**
     * Checks run in a fixed order and the first failing one returns false: context, user id, the
     * Apollo toggle, prior use of the assistant, a show already today, then a registered
     * PoiSelector.
     */
    public boolean shouldShowNavGuideBubble(Context context) {
        if (context == null) {
            LogUtil.e(TAG_MANAGER, "shouldShowNavGuideBubble return false for context is null");
            return false;
        }

        String userId = UserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            LogUtil.e(TAG_MANAGER, "shouldShowNavGuideBubble return false for userId is null");
            return false;
        }

        IToggle toggle = Apollo.getToggle("map_hmi_didi_assistant_guide");
        if (toggle == null || !toggle.allow()) {
            LogUtil.e(TAG_MANAGER, "shouldShowNavGuideBubble return false for Apollo");
            return false;
        }

        if (VoiceAssistPrefs.getInstance(context).isVoiceAssistUsed(userId)) {
            LogUtil.i(TAG_MANAGER, "shouldShowNavGuideBubble return false for isUsedVoiceassist");
            return false;
        }

        long lastShowTime = VoiceAssistPrefs.getInstance(context).getLastShowGuideTime(userId);
        // A stored time of 0 or less counts as never shown, so DateUtil is consulted only for a
        // positive time; a time saved earlier today by setSelfNavLastShowTime blocks the bubble
        // while isToday holds for it.
        if (lastShowTime > 0 && DateUtil.isToday(lastShowTime)) {
            LogUtil.i(TAG_MANAGER, "shouldShowNavGuideBubble return false for today have show");
            return false;
        }

        // Any registered PoiSelector blocks the bubble, even when a NaviController is registered
        // too.
        if (poiSelector != null) {
            LogUtil.i(TAG_MANAGER, "shouldShowNavGuideBubble return false for current is self driving ");
            return false;
        }
        return true;
    }

    public void clickGuideBubbleInNav(LatLng startPoi, String endPoiId) {
        final String userId = UserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            LogUtil.e(TAG_MANAGER, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }

        if (startPoi != null) {
            GuideBubbleTracker.trackClick(startPoi.latitude, startPoi.longitude, userId, endPoiId);
        }
    }

    public void onGuideBubbleClicked(Context context, boolean clicked) {
        final String userId = UserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            LogUtil.e(TAG_MANAGER, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }
        // Only an empty user id stops this write; the flag is stored per user.
        VoiceAssistPrefs.getInstance(context).setGuideBubbleClicked(userId, clicked);
    }

    public NaviController getNaviController() {
        return naviController;
    }
    /**
     * Clears only the navigation controller and notifies VoiceManager; any PoiSelector stays
     * registered and the run scene is left unchanged.
     */
    public void unregisterNaviController() {
        naviController = null;
        VoiceManager.getInstance().onNaviUnregistered();
    }

    public void registerPoiSelector(PoiSelector selector) {
        // Replaces any earlier selector and switches to the main-page scene; the navigation
        // controller is not touched.
        poiSelector = selector;
        VoiceManager.getInstance().setRunScene("main_page");
    }

    public void registerNaviController(NaviController controller) {
        // The scene is set first and the controller stored before onNaviRegistered, so
        // getNaviController already returns this controller when VoiceManager is notified.
        VoiceManager.getInstance().setRunScene("navi_page");
        naviController = controller;
        VoiceManager.getInstance().onNaviRegistered();
    }

    /**
     * Drops both references without notifying VoiceManager, unlike unregisterNaviController.
     */
    public void clearControllers() {
        if (poiSelector != null) {
            poiSelector = null;
        }
        if (naviController != null) {
            naviController = null;
        }
    }

    public PoiSelector getPoiSelector() {
        return poiSelector;
    }
}
