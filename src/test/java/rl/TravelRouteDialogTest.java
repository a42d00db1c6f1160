/*
 * Runs two carpool route queries against a mock server: the first answer opens the route dialog in
 * the current activity, and the second answer, which holds an error, is shown as a toast. Network
 * replies arrive off the main thread, so the test idles the main looper until the UI effect
 * appears.
 */
package rl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.NetRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import ol.SfcRouteDialogFragment;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Carpool route: a good answer opens the route dialog on the top screen; an error answer is toasted. */
@RunWith(RobolectricTestRunner.class)
public class TravelRouteDialogTest {

    /**
     * Polls up to 100 times, 50 ms apart, idling the main looper on each pass so posted UI work
     * runs; it gives up quietly after about 5 seconds.
     */
    private static void awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void routeAnswerOpensDialogAndErrorIsToasted() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"title\":\"Your route\"}}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":5,\"errmsg\":\"trip closed\"}"));
        server.start();
        try {
            // The requests go to the mock server, which answers in the order the replies were
            // queued.
            NetRequestManager.setBaseUrl(server.url("/").toString());
            // The activity is created and resumed so it is the top screen the dialog is shown on.
            FragmentActivity activity = Robolectric.buildActivity(BaseRawActivity.class).setup().get();

            TravelRouteDialogManager.queryRoute("t1");
            String path = server.takeRequest(5, TimeUnit.SECONDS).getPath();
            // The route query must hit /sfc/dQueryRoute and carry the travel id as travel_id.
            assertTrue(path, path.startsWith("/sfc/dQueryRoute") && path.contains("travel_id=t1"));
            awaitMain(() -> activity.getSupportFragmentManager().findFragmentByTag(SfcRouteDialogFragment.TAG) != null);
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag(SfcRouteDialogFragment.TAG) != null);
            // The dialog is dismissed before the second query.
            TravelRouteDialogManager.dismissDialog();

            TravelRouteDialogManager.queryRoute("t2");
            // A non-zero errno makes the errmsg text the toast that is shown.
            awaitMain(() -> "trip closed".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("trip closed", ShadowToast.getTextOfLatestToast());
        } finally {
            server.shutdown();
        }
    }
}
