/*
 * Drives the carpool agreement fragment against a MockWebServer set as the API host. It publishes
 * an AgreementState through SfcHomeApi, then checks the button text and the tip text with its
 * braces stripped. Signing must be refused with a toast, and with no request sent, until the check
 * box is tapped. After that, the request has to go to the sign path with the document id and the
 * agreed flag in its body.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ApiHostProvider;
import com.didi.sdk.business.core.home.api.SfcHomeApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import model.AgreementState;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Carpool agreement page: the state fills the page; signing needs the box checked and sends the agreement. */
@RunWith(RobolectricTestRunner.class)
public class SFCUnSignedFragmentTest {

    @Test
    public void stateFillsPageAndSubmitNeedsCheckedBox() throws Exception {
        MockWebServer server = new MockWebServer();
        // The one queued reply, with errno 0, is there for the single accepted submission.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.start();
        try {
            // The host is pointed at the mock server before the fragment is created, so its
            // requests go there.
            ApiHostProvider.getInstance().setHost(server.url("/").toString());
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // newInstance is reached through the Kotlin companion object and returns the base
            // fragment type, hence the cast.
            SFCUnSignedFragment fragment = (SFCUnSignedFragment) SFCUnSignedFragment.Companion.newInstance();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            AgreementState state = new AgreementState();
            state.info = new AgreementState.AgreementInfo();
            state.info.buttonText = "Join carpool";
            state.info.tipText = "I agree to the {carpool agreement}";
            state.info.scene = "sfc";
            state.info.docId = "doc9";
            SfcHomeApi.instance().setAgreementState(state);
            // Idling runs whatever the state change posted to the main thread before the views are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            View root = fragment.requireView();
            TextView button = root.findViewById(com.peltelin.driver.R.id.tv_agree_btn);
            assertEquals("Join carpool", button.getText().toString());
            // The braces around "{carpool agreement}" are removed in the shown tip.
            assertEquals("I agree to the carpool agreement",
                    ((TextView) root.findViewById(com.peltelin.driver.R.id.tv_agree_tip)).getText().toString());

            button.performClick();
            assertEquals("Please read and agree to the agreement first", ShadowToast.getTextOfLatestToast());
            // No request may reach the server within 300 ms of the refused tap.
            assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

            // Tapping the check box first lets the next button tap submit.
            root.findViewById(com.peltelin.driver.R.id.iv_check_agree).performClick();
            button.performClick();
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            // The path is only required to start with the sign endpoint, so a query string may
            // follow. The body must hold doc_id=doc9 and agreed=true.
            assertTrue(request.getPath(), request.getPath().startsWith("/dSignAgreement/index"));
            String body = request.getBody().readUtf8();
            assertTrue(body, body.contains("doc_id=doc9") && body.contains("agreed=true"));
        } finally {
            server.shutdown();
        }
    }
}
