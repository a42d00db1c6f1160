/*
 * Robolectric tests of how the audio recorder starts, records and is driven by login and online
 * state. A remote toggle, read from the file named by the apollo.file property, decides whether
 * FoundationAudioRecorder.start fetches its config from a MockWebServer and initializes
 * AudioRecordService. Uploads go through BizManagers to the config's upload URL. Going online
 * while the record cache holds an order starts RecordManager, and logout stops push and recording
 * and clears the user. The tests share process-wide singletons and system properties, so tearDown
 * resets each of them after every test.
 */
package com.peltelin.driver.init.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.RecordServiceProvider;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import record.RecordManager;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordInitTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * shuts down.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Only the first test sets this; it stays null elsewhere, so tearDown then leaves the shared
     * base URL alone.
     */
    private String oldBase;

    @After
    public void tearDown() throws Exception {
        // Ends the online state that startOff turns on; otherwise the next test would begin
        // already online.
        OnlineStateBusinessService.getInstance().endOff(null);
        AudioRecordServingCacheManager.INSTANCE.clearTotalRecordCache();
        AudioRecordService.getInstance().release();
        RecordManager.getInstance().stop();
        LoginStore.getInstance().clear();
        TPushManager.getInstance().stop();
        // Clearing the toggle file path turns the recording module off again for the next test.
        System.clearProperty("apollo.file");
        if (oldBase != null) {
            NetRequestManager.setBaseUrl(oldBase);
        }
        server.shutdown();
    }

    /**
     * Polls up to 300 times with a 10 ms sleep, about 3 s in all, then asserts one last check so a
     * timeout fails the test instead of passing silently.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theToggleStartsTheServiceWithTheLoadedConfigAndUploadsGoToItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.start();
        // The old URL is saved before the redirect so tearDown can put it back.
        oldBase = NetRequestManager.getBaseUrl();
        NetRequestManager.setBaseUrl(server.url("/").toString());
        // No toggle file is set yet, so this first start is expected to leave the service
        // uninitialized.
        FoundationAudioRecorder.start(app);
        assertFalse("toggle off: no recording", AudioRecordService.getInstance().isInitialized());

        File toggles = new File(app.getCacheDir(), "apollo.json");
        // The module key only needs to be present, even as an empty object, for the toggle to read
        // as on.
        Files.write(toggles.toPath(), "{\"audio_record_control_module\":{}}".getBytes());
        System.setProperty("apollo.file", toggles.getPath());
        // Queued before start because the config fetch is the first request the server will see.
        server.enqueue(new MockResponse().setBody("{\"auto_split_length\":2}"));
        FoundationAudioRecorder.start(app);
        // The service initializes asynchronously after the config reply arrives, so the test polls
        // for it.
        waitUntil(() -> AudioRecordService.getInstance().isInitialized());
        assertEquals("/" + FoundationAudioRecorder.CONFIG_API, server.takeRequest().getPath());
        assertEquals(new File(app.getFilesDir(), "hh_audio_dir"), AudioRecordBizHolder.INSTANCE.getRecordConfig().getRecordDir());
        assertTrue(AudioRecordBizHolder.INSTANCE.getRecordConfig().getRecordDir().isDirectory());
        // The reply's auto_split_length of 2 is expected to come out as a max duration of 120 000
        // ms.
        assertEquals(120_000L, AudioRecordBizHolder.INSTANCE.getRecordConfig().getMaxDuration());

        // The first upload runs before any upload URL is set on this config and is expected to
        // report onFailed.
        RecordServiceProvider.AudioRecordConfig serverConfig = RecordServiceProvider.AudioRecordConfig.createDefault();
        FoundationAudioRecorder.BizManagers managers =
                new FoundationAudioRecorder.BizManagers(new FoundationAudioRecorder.BizAudioRecordConfig(serverConfig));
        List<String> results = new ArrayList<>();
        BizAudioUploader.AudioUploadCallback callback = new BizAudioUploader.AudioUploadCallback() {
            public void onSuccess(BizAudioUploader.UploadResponse response) {
                // Joins message and retry count, so the reply below gives "ok" + 1 = "ok1".
                results.add(response.getErrmsg() + response.getRetry());
            }

            public void onFailed() {
                results.add("failed");
            }
        };
        File audio = new File(app.getCacheDir(), "a.amr");
        Files.write(audio.toPath(), new byte[]{1, 2});
        managers.upload(audio.getPath(), new HashMap<>(), callback);
        // The URL is set on serverConfig after the managers were built, so the second upload
        // succeeds only if the URL is read at each upload.
        serverConfig.setUploadUrl(server.url("/upload").toString());
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\",\"retry\":1}"));
        managers.upload(audio.getPath(), new HashMap<>(), callback);
        waitUntil(() -> results.size() == 2);
        // The order is fixed: the failed upload, then the one answered by the server.
        assertEquals(List.of("failed", "ok1"), results);
        // The config request was already taken, so the next recorded request is expected to be the
        // upload.
        RecordedRequest upload = server.takeRequest();
        assertEquals("POST", upload.getMethod());
        assertTrue(upload.getHeader("Content-Type").startsWith("multipart/form-data"));
    }

    /** The recorder as the app starts it, with a page in front and the microphone allowed. */
    private void startRecorder(Application app) {
        // setup() drives a page to resumed, giving the recorder a foreground activity.
        Robolectric.buildActivity(BaseRawActivity.class).setup();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Calls onSucceed directly with a default config, as if the config load had succeeded.
        new AudioRecordInitCallback(app).onSucceed(
                new FoundationAudioRecorder.BizAudioRecordConfig(RecordServiceProvider.AudioRecordConfig.createDefault()));
    }

    @Test
    public void goingOnlineWithARecordableOrderInTheRecordCacheStartsARecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginStore.getInstance().saveLoginInfo("ticket", "13800001111", 42, 1);
        startRecorder(app);
        AudioRecordServingCacheManager.INSTANCE.updateExtendRecordByDmc("o1", "7", 60);
        // Runs posted main-thread work; the driver is still offline, so no recording may start.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse("offline: no recording", RecordManager.getInstance().isRecording());

        OnlineStateBusinessService.getInstance().startOff();
        waitUntil(() -> {
            // Idling inside the poll runs work that the online change posts to the main thread.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return RecordManager.getInstance().isRecording();
        });
    }

    @Test
    public void signInStartsPushAndSetsTheDriverAndLogoutStopsPushRecordingAndDriver() {
        Application app = RuntimeEnvironment.getApplication();
        // Saving the login through the facade is expected to start push at once and set the user
        // id from the 42 passed here.
        OneLoginFacade.getStoreApi().saveLoginInfo("ticket", "13800001111", 42, 1);
        assertTrue(TPushManager.getInstance().isStarted());
        assertEquals("42", UserSession.getInstance().getUser().getUid());
        startRecorder(app);
        // Unlike the previous test, the driver goes online before the order is cached; recording
        // must start either way.
        OnlineStateBusinessService.getInstance().startOff();
        AudioRecordServingCacheManager.INSTANCE.updateExtendRecordByDmc("o1", "7", 60);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RecordManager.getInstance().isRecording());

        // Logout is expected to act synchronously: all three checks run without idling the looper.
        LoginApi.getInstance().logout(null);
        assertFalse(TPushManager.getInstance().isStarted());
        assertFalse(RecordManager.getInstance().isRecording());
        assertNull(UserSession.getInstance().getUser());
    }

    @Test
    public void micDialogKeepsItsMessageAndSettingsButtonAfterRotation() {
        ActivityController<BaseRawActivity> page = Robolectric.buildActivity(BaseRawActivity.class).setup();
        List<String> ran = new ArrayList<>();
        new FoundationAudioRecorder.BizManagers(new FoundationAudioRecorder.BizAudioRecordConfig(
                RecordServiceProvider.AudioRecordConfig.createDefault()))
                .showDefaultMicPermissionDialog(page.get(), 0, () -> ran.add("settings"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // recreate() stands in for a rotation; the dialog must come back as a fragment found by
        // its tag, still with its message.
        page.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) page.get().getSupportFragmentManager()
                .findFragmentByTag("mic_permission_dialog")).getDialog();
        assertEquals("Recording needs the microphone.", Shadows.shadowOf(dialog).getMessage().toString());
        // The settings task given before the recreate must still run after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("settings"), ran);
    }

    @Test
    public void dialogButtonOneRunsTheOkTaskAndOthersTheCancelTask() {
        List<String> ran = new ArrayList<>();
        DialogClickListener listener = new DialogClickListener(() -> ran.add("ok"), () -> ran.add("cancel"));
        // Button 1 runs the ok task; 2 and 0 both run the cancel task.
        listener.onButtonClick(1, 0, null);
        listener.onButtonClick(2, 0, null);
        listener.onButtonClick(0, 0, null);
        // With null tasks a click is expected to do nothing and not throw.
        new DialogClickListener(null, null).onButtonClick(1, 0, null);
        assertEquals(List.of("ok", "cancel", "cancel"), ran);
    }
}
