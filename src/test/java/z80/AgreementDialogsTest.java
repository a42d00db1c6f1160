/*
 * Drives the registered AgreementRequests through three cases. With the only activity paused, the
 * request fails at once. With it resumed and info.agreed false, a dialog is shown and its refuse
 * button reports refused. With agreed true, a sign request goes to the host from ApiHostProvider
 * and only agreed is reported. Each callback appends a word to events so the order of calls can be
 * checked.
 */
package z80;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;

import com.didi.sdk.business.api.AgreementRequests;
import com.didi.sdk.business.api.ApiHostProvider;
import com.didi.sdk.business.view.BaseRawActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import l0.ServiceRegistry;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Agreement requests through the registered AgreementRequests. */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogsTest {
    /**
     * Callback names in arrival order, cleared between cases.
     */
    private final List<String> events = new ArrayList<>();
    private MockWebServer server;

    private final AgreementRequests.AgreementCallback callback = new AgreementRequests.AgreementCallback() {
        @Override
        public void onShown() {
            events.add("shown");
        }

        @Override
        public void onAgreed() {
            events.add("agreed");
        }

        @Override
        public void onRefused() {
            events.add("refused");
        }

        @Override
        public void onFailed() {
            events.add("failed");
        }
    };

    @After
    public void stop() throws Exception {
        // The host is process-wide, so it is reset after every test; server stays null when a test
        // ends before creating it.
        ApiHostProvider.getInstance().setHost(null);
        if (server != null) {
            server.shutdown();
        }
    }

    /**
     * Builds request info with fixed texts; only agreed varies between cases.
     */
    private static AgreementRequests.AgreementInfo info(boolean agreed) {
        AgreementRequests.AgreementInfo info = new AgreementRequests.AgreementInfo();
        info.agreed = agreed;
        info.title = "Terms";
        info.agreeButton = "Agree";
        info.refuseButton = "Refuse";
        info.scene = "s1";
        info.docId = "d1";
        return info;
    }

    @Test
    public void noScreenFailsNotAgreedShowsDialogAgreedSignsSilently() throws Exception {
        AgreementRequests requests = ServiceRegistry.getInstance().getService(AgreementRequests.class);
        ActivityController<BaseRawActivity> controller = Robolectric.buildActivity(BaseRawActivity.class).setup();
        // With no resumed activity, the request below fails without showing anything.
        controller.pause();
        requests.requestAgreement(info(false), callback);
        assertEquals(List.of("failed"), events);

        controller.resume();
        events.clear();
        requests.requestAgreement(info(false), callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        // The refuse button is the second child of the first view in the dialog's content, a
        // layout this lookup depends on.
        Button refuse = (Button) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        assertEquals("Refuse", refuse.getText().toString());
        refuse.performClick();
        // onShown fires before the choice, so a refusal gives shown then refused.
        assertEquals(List.of("shown", "refused"), events);

        server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\"}"));
        server.start();
        ApiHostProvider.getInstance().setHost(server.url("/").toString());
        events.clear();
        requests.requestAgreement(info(true), callback);
        // The loop sleeps and drains the main looper up to 100 times, 20 ms apart, about two
        // seconds, until a callback arrives.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("agreed"), events);
        RecordedRequest request = server.takeRequest();
        // The agreed case sends its request to dSignAgreement/index on the mock host.
        assertTrue(request.getPath().contains("dSignAgreement/index"));
        // The activity is taken through stop and destroy before the test ends.
        controller.pause().stop().destroy();
    }
}
