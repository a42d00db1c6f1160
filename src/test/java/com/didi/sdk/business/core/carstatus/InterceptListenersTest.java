/*
 * Tests the listeners and callbacks behind the online and offline intercept dialogs, using a
 * Robolectric activity. The shared callback records "success" or "failure" into outcomes, and the
 * dismiss lambdas count into dismissed, so each test can check order and count. It also checks
 * that the start-off and end-off intercept callbacks switch OnlineStateBusinessService's state.
 * The last test checks that InterceptViewCallback sends local broadcasts to finish the trip-end
 * page for some button clicks.
 */
package com.didi.sdk.business.core.carstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Online/offline intercept dialogs: a click reaches the callback, the route and the online state. */
@RunWith(RobolectricTestRunner.class)
public class InterceptListenersTest {

    /**
     * Both fields belong to the test instance, so they start empty and at zero in every test.
     */
    private final List<String> outcomes = new ArrayList<>();
    private int dismissed;

    private final DialogServiceProvider.DialogCallback<Object> callback = new DialogServiceProvider.DialogCallback<Object>() {
        @Override
        public void onSuccess(String id, Object response, String key) {
            outcomes.add("success");
        }

        @Override
        public void onFailure(String id, Object response, String key) {
            outcomes.add("failure");
        }
    };

    /**
     * Builds a button that carries only a url, with its other fields left at their defaults.
     */
    private static DialogServiceProvider.DialogInfo.DialogButtonInfo button(String url) {
        DialogServiceProvider.DialogInfo.DialogButtonInfo info = new DialogServiceProvider.DialogInfo.DialogButtonInfo();
        info.url = url;
        return info;
    }

    @Test
    public void alertConfirmSucceedsAndRoutesCancelFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The confirm button carries a scheme url, and the cancel button has an empty url.
        AlertDialogListener listener = new AlertDialogListener(button("kfdriver://web?x=1"), callback, activity,
                () -> dismissed++, button(""));
        // Confirm starts an activity for the button's url, reports success and dismisses the
        // dialog.
        listener.confirm();
        Intent routed = shadowOf(activity).getNextStartedActivity();
        assertEquals("kfdriver://web?x=1", routed.getDataString());
        listener.cancel();
        // The empty url on cancel starts no activity, but cancel still reports failure and
        // dismisses, which brings the count to 2.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("success", "failure"), outcomes);
        assertEquals(2, dismissed);
    }

    @Test
    public void systemListenerWithoutButtonOnlyDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With a null button, confirm only dismisses and reports no outcome at all.
        new SystemInterceptDialogListener(null, callback, activity, () -> dismissed++).confirm();
        assertTrue(outcomes.isEmpty());
        assertEquals(1, dismissed);
    }

    @Test
    public void interceptCallbacksSwitchOnlineState() {
        OnlineStateBusinessService service = OnlineStateBusinessService.getInstance();
        // Success of the start-off intercept puts the driver online, even with all arguments null.
        new StartOffInterceptCallback().onSuccess(null, null, null);
        assertTrue(service.isOnline());

        OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData data =
                new OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData();
        data.type = 2;
        // The dialog is marked as showing so the test can see that the end-off callback clears the
        // flag.
        EndOffInterveneDialog.setDialogShowing(true);
        new EndOffInterceptCallback(data).onSuccess(null, null, null);
        assertTrue("type 2 keeps the driver online", service.isOnline());
        assertFalse(EndOffInterveneDialog.isDialogShowing());
        // With type 1 the same callback takes the driver offline.
        data.type = 1;
        new EndOffInterceptCallback(data).onSuccess(null, null, null);
        assertFalse(service.isOnline());
    }

    @Test
    public void interceptViewSchemeFourFinishesTripEnd() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> actions = new ArrayList<>();
        IntentFilter filter = new IntentFilter("action_finish_trip_end_page");
        filter.addAction("action_finish_trip_end_page_resume_countdown");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                actions.add(i.getAction());
            }
        }, filter);
        InterceptViewCallback view = new InterceptViewCallback();
        // Three clicks produce only two broadcasts, the finish action first and then the
        // resume-countdown action, so not every click sends one.
        view.onButtonClick(2, 4, null);
        view.onButtonClick(2, 0, null);
        view.onButtonClick(1, 0, null);
        // LocalBroadcastManager delivers through a handler on the main looper, so the receiver
        // runs only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("action_finish_trip_end_page", "action_finish_trip_end_page_resume_countdown"), actions);
    }
}
