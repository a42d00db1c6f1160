/*
 * Drives the FaceNfcGuideLoader singleton with an eID appeal session. The loader posts the session
 * to an RPC endpoint, stores the returned view colours, and either starts FaceNfcGuideActivity or
 * shows an error dialog. That dialog's buttons end the appeal with a status code or ask for a
 * retry. setUp points the rpc.base_url property at a local MockWebServer before JalnoVelCore.init
 * and builds a resumed activity. The callback turns every outcome into a string in a shared list,
 * which the assertions read.
 */
package com.didi.security.diface.appeal.eid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.ErrorDialogHelper;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import session.EidAppealSession;
import status.StatusCode;
import tf.JalnoVelCore;

/** eID NFC guide request through the RPC stand-in, whose host setting points at a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class FaceNfcGuideLoaderTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The polling loop in start reads the size of this list while callbacks may append from
     * another thread, so a copy-on-write list is used.
     */
    private final List<String> outcomes = new CopyOnWriteArrayList<>();
    private Activity activity;

    /**
     * Dialogs and loading views are built against the activity created in setUp, so the callback
     * must not be used before setUp runs.
     */
    private final FaceNfcGuideLoader.AppealCallback callback = new FaceNfcGuideLoader.AppealCallback() {
        @Override
        public ErrorDialogHelper getDialogs() {
            return new ErrorDialogHelper(activity);
        }

        @Override
        public void finishWithError(StatusCode error) {
            outcomes.add("error " + error.code);
        }

        @Override
        public void finishSuccess() {
            outcomes.add("success");
        }

        @Override
        public DiSafetyLoading getLoading() {
            return new DiSafetyLoading(activity);
        }

        @Override
        public BuryPoint getBuryPoint() {
            return new BuryPoint(new BuryPoint.Builder());
        }

        @Override
        public void retry() {
            outcomes.add("retry");
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        // The property is set before JalnoVelCore.init, so the core is initialised while it
        // already names the mock server.
        System.setProperty("rpc.base_url", server.url("/").toString());
        JalnoVelCore.init(RuntimeEnvironment.getApplication());
        // setup() drives the activity to the resumed state, so the error dialogs have a live
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("rpc.base_url");
        server.shutdown();
    }

    /**
     * Starts a request with a fixed biz code and session id and only the style varying. It returns
     * once a new outcome is recorded, a dialog appears, or 5 seconds pass. The main looper is
     * idled every 20 ms so that callbacks posted to it can run.
     */
    private void start(int parentStyle) throws InterruptedException {
        EidAppealSession session = new EidAppealSession();
        session.nfcBizCode = 2;
        session.eidAppealSessionId = "one";
        session.parentStyle = parentStyle;
        // Counting from the current size lets several calls in one test detect only their own
        // outcome.
        int before = outcomes.size();
        FaceNfcGuideLoader.getInstance().start(session, null, callback);
        long end = System.currentTimeMillis() + 5000;
        while (outcomes.size() == before && ShadowAlertDialog.getLatestAlertDialog() == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void guideAnswerSetsColoursAndOpensTheGuide() throws Exception {
        // Code 100000 with a result is a success answer carrying a theme colour.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"code\":100000,\"result\":{\"title\":\"Tap card\","
                + "\"viewColor\":{\"themeColor\":\"#123456\"}}}}"));
        start(9);
        assertEquals(List.of("success"), outcomes);
        assertEquals("#123456", FaceNfcGuideLoader.getInstance().getViewColor().themeColor);
        // The request body sends the session id under the key oneId.
        JSONObject body = new JSONObject(server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals("one", body.getString("oneId"));
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FaceNfcGuideActivity.class.getName(), guide.getComponent().getClassName());

        // An empty viewColor with parentStyle 1 leaves the theme colour at #52087A.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"code\":100000,\"result\":{\"viewColor\":{}}}}"));
        start(1);
        assertEquals("#52087A", FaceNfcGuideLoader.getInstance().getViewColor().themeColor);
    }

    @Test
    public void failuresOfferRetryOrEndTheAppeal() throws Exception {
        // A non-success code shows a dialog, and its positive button ends the appeal with
        // FACE_APPEAL_FAIL.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"code\":7,\"message\":\"no eid\"}}"));
        start(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("error " + StatusCode.FACE_APPEAL_FAIL.code), outcomes);

        // Without a reset, getLatestAlertDialog would still return the previous dialog and the
        // wait loop in start would exit at once.
        ShadowAlertDialog.reset();
        // A body that is not JSON also shows a dialog, and its negative button ends the appeal
        // with PARSE_JSON_EXCEPTION.
        server.enqueue(new MockResponse().setBody("not json"));
        start(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("error " + StatusCode.PARSE_JSON_EXCEPTION.code, outcomes.get(1));

        ShadowAlertDialog.reset();
        // With the server stopped, the request fails outright, and the positive button on that
        // dialog asks the callback to retry.
        server.shutdown();
        start(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("retry", outcomes.get(2));
    }
}
