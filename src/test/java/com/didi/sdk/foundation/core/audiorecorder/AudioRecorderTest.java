/*
 * Drives the audio recorder through a host the tests control, under Robolectric, and checks
 * recording policy, mic checks, online polling and the record context. Each test starts from
 * setUp's state: a resumed page, a granted mic and reset checker state. Tests fire host events by
 * calling the listeners the host captured during init. They read results from the RecordManager
 * singleton, the host's shown log or the answers list. tearDown releases the provider and the
 * service singleton, stops the recorder and clears static holder and protocol state, because these
 * singletons outlive a test and would otherwise carry recording or pause state into the next one.
 */
package com.didi.sdk.foundation.core.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.beatles.im.access.IMRecorderProtocol;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import record.RecordManager;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    private Application app;
    private FakeHost host;
    private AudioRecordServiceProviderImpl provider;
    /**
     * Collects the callback's answers in call order, so a test can compare a whole sequence of
     * grant and deny results at once.
     */
    private final List<String> answers = new ArrayList<>();
    private final MicPermissionCheckCallback callback = new MicPermissionCheckCallback() {
        public void onGranted() { answers.add("granted"); }

        public void onDenied() { answers.add("denied"); }
    };

    /**
     * Writes a static int by reflection. getDeclaredField finds only a field declared on the named
     * class itself, and the null receiver works because the field is static. Used to reset state
     * the tests cannot reach through an API.
     */
    static void setStatic(String cls, String field, int value) throws Exception {
        java.lang.reflect.Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.setInt(null, value);
    }

    /**
     * Switches RECORD_AUDIO on the shadow application, which is what permission checks against the
     * app context see.
     */
    private void mic(boolean granted) {
        if (granted) {
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        } else {
            Shadows.shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = new FakeHost(app);
        // setup() takes the activity to the resumed state, so code that needs a live page for a
        // mic request has one.
        host.activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.login = true;
        host.online = true;
        mic(true);
        // Clears the mic checker's remembered grant state, so a denial seen in an earlier test
        // does not stop this test's first denial from counting as new.
        setStatic("com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker$CheckCallbackDelegate", "curGrantState", 0);
        // A fresh provider for each test; init is left to each test so that the before-init cases
        // can be checked.
        provider = new AudioRecordServiceProviderImpl();
    }

    @After
    public void tearDown() throws Exception {
        provider.release();
        AudioRecordService.getInstance().release();
        RecordManager.getInstance().stop();
        AudioRecordBizHolder.INSTANCE.setCurrentOrder(null);
        // A recorder level left held by one test would keep the next test's recording paused.
        setStatic("com.didi.beatles.im.access.IMRecorderProtocol", "currentUseLevel", 0);
    }

    @Test
    public void serviceCallsReachTheRegisteredProvider() {
        // The singleton must already route to the provider implementation. startRecording before
        // init is expected to do nothing, and once init has wired the listeners, an order that can
        // record is enough to start.
        AudioRecordService service = AudioRecordService.getInstance();
        assertTrue(service.delegate instanceof AudioRecordServiceProviderImpl);
        service.startRecording();
        assertFalse("no-op before init", service.isRecording());
        service.init(host, host);
        assertTrue(service.isInitialized());
        host.orderListener.onOrderOrStateChanged(FakeHost.order("o1", true));
        assertTrue(service.isRecording());
        service.stopRecording();
        assertFalse(service.isRecording());
    }

    @Test
    public void policyStartsCutsPausesAndStopsWithTheConditions() throws Exception {
        provider.init(host, host);
        RecordManager recorder = RecordManager.getInstance();
        // Being online is not enough; recording waits for an order.
        assertFalse("online but no order", recorder.isRecording());
        assertEquals("kf_hh_mixing", recorder.getMixingMode());

        host.orderListener.onOrderOrStateChanged(FakeHost.order("o1", true));
        assertTrue(recorder.isRecording());
        // The cut count is read relative to its current value because the recorder singleton keeps
        // it across tests. Going from o1 to o2 adds one cut, and o2 again adds none.
        int cuts = recorder.getCutCount();
        host.orderListener.onOrderOrStateChanged(FakeHost.order("o2", true));
        assertEquals("new order id cuts the slice", cuts + 1, recorder.getCutCount());
        // The sensitive config carries the newest order's ids, taken from its orderIds().
        assertEquals("[\"o2\"]", recorder.getSensitiveConfig().getJSONArray("orderId").toString());
        assertEquals("peltelin", recorder.getSensitiveConfig().getString("host_key"));
        host.orderListener.onOrderOrStateChanged(FakeHost.order("o2", true));
        assertEquals("same order: no cut", cuts + 1, recorder.getCutCount());

        // Holding the IM recorder at level 1 takes the mic away: the provider reports paused and
        // the recorder stops. Releasing the same level restarts recording with no new order event.
        IMRecorderProtocol.getInstance().requireRecorder(1);
        assertTrue("a level-1 holder pauses the recording", provider.isPaused());
        assertFalse(recorder.isRecording());
        IMRecorderProtocol.getInstance().releaseRecorder(1);
        assertTrue(recorder.isRecording());
        assertFalse(provider.isPaused());

        // The field is flipped before the event, so the host's isLogin agrees with the argument
        // the listener receives.
        host.login = false;
        host.loginListener.onLoginStateChanged(false);
        assertFalse("signed out: stopped", recorder.isRecording());
    }

    @Test
    public void aStartErrorStopsRecordingAndIsCheckedAsAMissingMic() {
        provider.init(host, host);
        // Serving is set so that the mic check after the error picks the order-serving dialog,
        // dialog3.
        host.serving = true;
        host.orderListener.onOrderOrStateChanged(FakeHost.order("o1", true));
        assertTrue(RecordManager.getInstance().isRecording());
        mic(false);
        // With the mic revoked, error code 5 is expected to stop recording and run the mic check.
        // Code 42 must leave the shown log unchanged.
        RecordManager.getInstance().notifyError(5);
        assertFalse(RecordManager.getInstance().isRecording());
        assertEquals(List.of("dialog3"), host.shown);
        RecordManager.getInstance().notifyError(42);
        assertEquals("other errors are no mic check", List.of("dialog3"), host.shown);
    }

    @Test
    public void withoutAPageTheMicRequestIsDeniedAndNothingRecords() {
        // With no activity the mic cannot be requested. The order event is therefore expected not
        // to start recording, and a check with a null page answers denied without showing
        // anything.
        host.activity = null;
        provider.init(host, host);
        host.orderListener.onOrderOrStateChanged(FakeHost.order("o1", true));
        assertFalse(RecordManager.getInstance().isRecording());
        provider.checkMicPermissionForScene(3, null, callback);
        assertEquals(List.of("denied"), answers);
        assertTrue(host.shown.isEmpty());
    }

    @Test
    public void micChecksAnswerPerSceneAndShowTheSceneDialogOnANewDenial() {
        provider.init(host, host);
        FragmentActivity page = host.activity;
        // Expected trace: scene 0 with the mic granted answers granted. The first scene-4 denial
        // reports denied-while-listening and opens dialog2. The repeated denial answers denied but
        // shows nothing new. The next grant answers granted. The scene-5 denial while serving
        // opens dialog3, and dialog2 is dismissed before it.
        provider.checkMicPermissionForScene(0, page, callback);
        mic(false);
        // trip end while online maps to the listening scene
        provider.checkMicPermissionForScene(4, page, callback);
        provider.checkMicPermissionForScene(4, page, callback);
        mic(true);
        provider.checkMicPermissionForScene(0, page, callback);
        mic(false);
        host.serving = true;
        // H5 while serving maps to the order-serving scene
        provider.checkMicPermissionForScene(5, page, callback);
        assertEquals(List.of("granted", "denied", "denied", "granted", "denied"), answers);
        assertEquals(List.of("denied-while-listening", "dialog2", "dismiss dialog2", "dialog3"), host.shown);
    }

    @Test
    public void repeatedEventsKeepOnePollEveryTenSeconds() {
        provider.init(host, host);
        host.serving = true;
        host.onlineListener.onOnlineStateChanged(true, false);
        host.onlineListener.onOnlineStateChanged(true, false);
        host.orderListener.onOrderOrStateChanged(FakeHost.order("o1", false));
        // Two online events and an order event arrive together, and counting starts only after
        // them. One check per 10 seconds shows that the repeats share one poll chain; separate
        // chains would give more checks. Going offline makes the third poll return false, and 30
        // more seconds add nothing.
        host.cachedChecks = 0;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, host.cachedChecks);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, host.cachedChecks);
        host.online = false;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("a failed poll ends the chain", 3, host.cachedChecks);
    }

    @Test
    public void recordContextIsFoundByAliasAndReadsTheHolder() {
        // Loads the context registered under the same alias the recorder reports as its mixing
        // mode.
        recordcontext.RecordContext context = spi.ServiceProviderLoader.load(recordcontext.RecordContext.class).get("kf_hh_mixing");
        assertTrue(context instanceof com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecordContextImpl);
        provider.init(host, host);
        // While not serving, scene_flag is 1. Once serving with an order on the holder, scene_flag
        // becomes 0 and base_product_id is the order's "7".
        assertEquals("{\"scene_flag\":1}", context.getExtraInfo());
        host.serving = true;
        AudioRecordBizHolder.INSTANCE.setCurrentOrder(FakeHost.order("o1", true));
        assertEquals("{\"scene_flag\":0,\"base_product_id\":\"7\"}", context.getExtraInfo());
        assertEquals("o1", context.getOrderId());
        assertEquals("u1", context.getUserId());

        // A mode type of 2 is passed through, while 0 reads back as 1.
        AudioRecordBizHolder.INSTANCE.getRecordConfig().setModeType(2);
        assertEquals(2, context.getModeType());
        AudioRecordBizHolder.INSTANCE.getRecordConfig().setModeType(0);
        assertEquals(1, context.getModeType());

        // The offset is cached in a static, so it is set to -1 before the read to force a fresh
        // value from the new default zone: UTC+5:30 gives 5 × 60 + 30 = 330. Zone and cache are
        // both restored in finally, so later tests see neither.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        try {
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
            com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecordContextImpl.cachedUtcOffsetMinutes = -1;
            assertEquals(330, context.getUtcOffsetMinutes());
        } finally {
            java.util.TimeZone.setDefault(zone);
            com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecordContextImpl.cachedUtcOffsetMinutes = -1;
        }

        List<Object> results = new ArrayList<>();
        recordupload.UploadService.Callback sink = new recordupload.UploadService.Callback() {
            public void onSuccess(com.didi.sdk.audiorecorder.model.UploadResponse r) {
                results.add(r.errno + "/" + r.errmsg + "/" + r.retry);
            }

            public void onFailed() { results.add("failed"); }
        };
        // The first upload runs with no uploadAnswer, and the host reports failure. The second
        // passes errno, errmsg and retry through, which read back as "3/busy/1".
        context.getUploadService().upload("/a.amr", new java.util.HashMap<>(), sink);
        host.uploadAnswer = new FakeHost.UploadResponse();
        host.uploadAnswer.errno = 3;
        host.uploadAnswer.errmsg = "busy";
        host.uploadAnswer.retry = 1;
        context.getUploadService().upload("/a.amr", new java.util.HashMap<>(), sink);
        assertEquals(List.of("failed", "3/busy/1"), results);
    }

    @Test
    public void wiringSetsHoldEachListenerOnceAndReadersAreEmptyBeforeInit() {
        // A provider that was never initialized must answer null from each reader and report not
        // initialized.
        AudioRecordServiceProviderImpl fresh = new AudioRecordServiceProviderImpl();
        assertNull(new BizOnlineStateManagerProvider(fresh).invoke());
        assertNull(new BizPassportManagerProvider(fresh).invoke());
        assertNull(new PermissionActivityProvider(fresh).invoke());
        assertFalse(fresh.isInitialized());

        AudioRecordListenerDispatcher dispatcher = new AudioRecordListenerDispatcher();
        List<Integer> errors = new ArrayList<>();
        com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener l = errors::add;
        // The same listener added twice is called once per error, and a null listener is expected
        // to throw NullPointerException.
        dispatcher.addErrorListener(l);
        dispatcher.addErrorListener(l);
        dispatcher.onError(5);
        assertEquals(List.of(5), errors);
        try {
            dispatcher.addErrorListener(null);
            throw new AssertionError("null accepted");
        } catch (NullPointerException expected) {
            // refused
        }

        // 0b101 with bit 0b001 cleared leaves 0b100, which shares a bit with 0b110 and none with
        // 0b001.
        com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags flags = AudioRecordBizHolderRecordFlags.INSTANCE.invoke();
        flags.setFlags(0b101);
        flags.clearFlags(0b001);
        assertTrue(flags.hasFlags(0b110));
        assertFalse(flags.hasFlags(0b001));
    }
}
