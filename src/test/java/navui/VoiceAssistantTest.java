/*
 * Exercises the voice assistant pieces under Robolectric: the guide bubble decision, navi
 * controller registration, voice view visibility, wake scene relaying, and the assistant button
 * status changes in SimpleOrangePresenter. The managers are reached through getInstance and keep
 * state between tests. For that reason tearDown clears the toggle file property, the login store,
 * the registered controllers and the voice manager after each test. Status values are asserted as
 * the plain numbers the presenter reports.
 */
package navui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.didi.map.sdk.assistant.action.bean.EndPoiData;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.business.VoicePrompt;
import com.didi.map.sdk.assistant.business.WakeScenePresenter;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.sdk.business.api.OmegaTracker;
import com.didi.nav.sdk.common.assistant.SugPageCallBack;
import com.didi.unifylogin.store.LoginStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import b8.PoiSelector;
import b8.VoiceAssistManager;
import b8.VoiceViewAdapter;
import n8.VoiceAssistPrefs;
import presenter.SimpleOrangePresenter;
import voice.DidiVoiceViewPresenter;
import voice.SceneHost;
import voice.VoiceViewHost;

/** Guide bubble, voice view toggle, wake scene base and the assistant button presenter. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        System.clearProperty("apollo.file");
        LoginStore.getInstance().clear();
        VoiceAssistManager.getInstance().clearControllers();
        VoiceManager.getInstance().release();
    }

    @Test
    public void guideBubbleNeedsUserToggleAndFreshDay() throws Exception {
        VoiceAssistManager m = VoiceAssistManager.getInstance();
        // Both a null context and a context with no logged-in user give false. The user id 42
        // saved next is the key that the prefs calls below use as the string "42".
        assertFalse(m.shouldShowNavGuideBubble(null));
        assertFalse(m.shouldShowNavGuideBubble(ctx));
        LoginStore.getInstance().saveLoginInfo("ticket", "13800001111", 42, 1);
        assertFalse(m.shouldShowNavGuideBubble(ctx));
        // The toggle file holds one key mapped to an empty object. Its path is passed through the
        // system property that tearDown clears.
        File f = File.createTempFile("apollo", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), "{\"map_hmi_didi_assistant_guide\": {}}".getBytes());
        System.setProperty("apollo.file", f.getPath());
        VoiceAssistPrefs prefs = VoiceAssistPrefs.getInstance(ctx);
        // The starting state in which the bubble appears: last shown at time 0 and the assistant
        // not yet used.
        prefs.setLastShowGuideTime("42", 0);
        prefs.setIsUsed("42", false);
        assertTrue(m.shouldShowNavGuideBubble(ctx));
        // A show recorded just now hides the bubble. Rewriting the last guide time to two days ago
        // makes it eligible again.
        m.setSelfNavLastShowTime(ctx, System.currentTimeMillis());
        assertFalse(m.shouldShowNavGuideBubble(ctx));
        prefs.setLastShowGuideTime("42", System.currentTimeMillis() - Duration.ofDays(2).toMillis());
        assertTrue(m.shouldShowNavGuideBubble(ctx));
        // on the self-driving main page (a POI selector is registered) it is not shown
        m.registerPoiSelector(new PoiSelector() {
            @Override public boolean searchPoi(String s, SugPageCallBack cb) { return false; }
            @Override public boolean isPoiSelected(EndPoiData.BaseInfo info) { return false; }
            @Override public boolean isPoiSelectable(EndPoiData.BaseInfo info) { return false; }
            @Override public int setTrafficEnabled(boolean enabled) { return 0; }
        });
        assertFalse(m.shouldShowNavGuideBubble(ctx));
        // clearControllers removes the POI selector, so the final check depends only on the used
        // flag: once the assistant has been used, the bubble stays off.
        m.clearControllers();
        prefs.setIsUsed("42", true);
        assertFalse(m.shouldShowNavGuideBubble(ctx));
    }

    @Test
    public void naviControllerSwitchesScene() {
        VoiceAssistManager m = VoiceAssistManager.getInstance();
        // Registering even a null controller switches the run scene to navi_page and marks navi as
        // registered. Unregistering clears that flag.
        m.registerNaviController(null);
        assertEquals("navi_page", VoiceManager.getInstance().getRunScene());
        assertTrue(VoiceManager.getInstance().isNaviRegistered());
        m.unregisterNaviController();
        assertFalse(VoiceManager.getInstance().isNaviRegistered());
    }

    @Test
    public void voiceViewFollowsResumeAndPause() {
        final FrameLayout parent = new FrameLayout(ctx);
        VoiceViewHost host = new VoiceViewHost() {
            @Override public View getVoiceViewParent() { return parent; }
        };
        VoiceViewAdapter adapter = new VoiceViewAdapter();
        // Pause hides the parent and resume shows it. onViewShown with 0 hides it again. The last
        // call, with a null host, must not throw.
        adapter.onViewPaused(host);
        assertEquals(View.GONE, parent.getVisibility());
        adapter.onViewResumed(host);
        assertEquals(View.VISIBLE, parent.getVisibility());
        adapter.onViewShown(host, 0);
        assertEquals(View.GONE, parent.getVisibility());
        adapter.onViewResumed(null);
    }

    @Test
    public void wakeSceneRelaysPlayStatusAndRetainTime() {
        final List<Integer> statuses = new ArrayList<>();
        WakeScenePresenter scene = new WakeScenePresenter() {
            @Override public void onPromptEvent(VoicePrompt prompt, int playStatus) { statuses.add(playStatus); }
            @Override public void onActionResult(ActionResult actionResult) { }
        };
        // Retain time is -1 before a host is set and again after destroy. With a host, it is the
        // host's remaining time, here 3000.
        assertEquals(-1, scene.getRetainTime());
        DidiVoiceViewPresenter view = new DidiVoiceViewPresenter();
        WakeScene ws = new WakeScene();
        scene.enterScene(ctx, "k", ws, null, view);
        // A play status sent to the view presenter reaches the scene's onPromptEvent, which shows
        // that enterScene linked the view to the scene.
        view.onPlayStatus(new VoicePrompt("hello"), 2);
        assertEquals("[2]", statuses.toString());
        assertSame(view, scene.getPresenter());
        assertEquals(-1, scene.getRetainTime());
        scene.setHost(new SceneHost() {
            @Override public long getRemainTime() { return 3000; }
        });
        assertEquals(3000, scene.getRetainTime());
        // Releasing the view detaches it from the scene. destroy then clears the active scene.
        view.release();
        assertNull(scene.getPresenter());
        scene.destroy();
        assertNull(scene.getActiveScene());
        assertEquals(-1, scene.getRetainTime());
    }

    @Test
    public void assistantButtonStatuses() {
        final List<Integer> shown = new ArrayList<>();
        // A one-element array lets the lambda read a flag that the test changes later.
        final boolean[] granted = {false};
        SimpleOrangePresenter p = new SimpleOrangePresenter(ctx, "navi_page");
        p.attachView(shown::add);
        p.permissionChecker = () -> granted[0];
        // Trace: init gives 0. updateState with permission denied gives 300. With permission
        // granted, onTransitionPending gives 200, and after 500 ms of main-looper time the status
        // is back to 0.
        p.initAssistant(true);
        assertEquals(0, p.status);
        p.updateState();
        assertEquals(300, p.status);
        granted[0] = true;
        p.onTransitionPending();
        assertEquals(200, p.status);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, p.status);

        // An off-hook call state makes updateState give 500, and a click in that state shows a
        // non-empty toast. The call state is set back to idle before the next step.
        shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        p.updateState();
        assertEquals(500, p.status);
        p.onOrangeClicked();
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_IDLE);

        // Disabling in settings gives 400, removes the navi_page listener from VoiceManager and
        // sends 400 to the attached view as its latest value.
        p.onSettingDisable();
        assertEquals(400, p.status);
        assertNull(VoiceManager.getInstance().getRegisteredListener("navi_page"));
        assertEquals(Integer.valueOf(400), shown.get(shown.size() - 1));
    }

    @Test
    public void resumeWaitsForTheOtherPageToPause() {
        // Presenters for two pages share one VoiceManager. Navi resumes first and holds the
        // registered listener.
        SimpleOrangePresenter main = new SimpleOrangePresenter(ctx, "main_page");
        main.permissionChecker = () -> true;
        main.initAssistant(true);
        SimpleOrangePresenter navi = new SimpleOrangePresenter(ctx, "navi_page");
        navi.permissionChecker = () -> true;
        navi.initAssistant(true);
        navi.onResume();
        assertTrue(VoiceManager.getInstance().getRegisteredListener("navi_page") != null);

        // Recorded events are cleared here, so index 0 is the error event raised by main's resume.
        OmegaTracker.getInstance().clearRecordedEvents();
        // Main starts at 300, so the test can see that a blocked resume leaves the status
        // unchanged.
        main.status = 300;
        main.onResume();
        // the navi page still holds the assistant: main gives up and reports it
        assertEquals(300, main.status);
        assertEquals("map_voiceassistant_error", OmegaTracker.getInstance().getRecordedEvents().get(0).id);

        // Once navi has paused, main's resume goes through and its status becomes 0.
        navi.onPause();
        main.onResume();
        assertEquals(0, main.status);
    }
}
