/*
 * Tests home callbacks by feeding each one a result or a network change, then reading the shared
 * home state. That state includes HomeEvents codes, HomeApi refresh counts, the latest toast text,
 * card view visibility and HHHomeRepository statics. listen registers the event and refresh
 * listeners before each test. unlisten removes them and calls endOff, so an online state set by
 * startOff does not carry into other tests.
 */
package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.home.api.HomeApi;
import com.didi.sdk.business.core.home.component.widgets.listen.HomeV2ListenAssistantCardView;
import com.didi.sdk.business.core.home.component.widgets.listen.NetworkListener;
import com.didi.sdk.business.core.home.component.widgets.listen.SuspendedWindowPermissionCallback;
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse;
import com.didi.sdk.business.core.home.model.HomeListenAssistant;
import com.didi.sdk.business.core.home.model.HomePageInfo;
import com.didi.sdk.foundation.passport.MapSettingCallbacks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Home callbacks: results and network changes reach the repository, refresh, toasts and the card. */
@RunWith(RobolectricTestRunner.class)
public class HomeCallbacksTest {
    /**
     * Holds the HomeEvents codes in the order they arrive.
     */
    private final List<Integer> events = new ArrayList<>();
    private final HomeEvents.Listener eventListener = events::add;
    private int refreshes;
    private final HomeApi.RefreshListener refresh = () -> refreshes++;

    @Before
    public void listen() {
        HomeEvents.register(eventListener);
        HomeApi.getInstance().addRefreshListener(refresh);
    }

    @After
    public void unlisten() {
        HomeEvents.unregister(eventListener);
        HomeApi.getInstance().removeRefreshListener(refresh);
        OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create());
    }

    @Test
    public void networkBackWhileOnlineHidesListenCard() {
        HomeV2ListenAssistantCardView card = new HomeV2ListenAssistantCardView(RuntimeEnvironment.getApplication());
        NetworkListener listener = new NetworkListener(card);
        // While the driver is offline, a network return leaves the normal card visible.
        listener.onAvailable();
        assertEquals("offline: card stays", View.VISIBLE, card.findViewById(R.id.listen_card_normal).getVisibility());

        OnlineStateBusinessService.getInstance().startOff();
        // Once online, a network return hides both the normal card and the top view and sends
        // event 32 once.
        listener.onAvailable();
        assertEquals(View.GONE, card.findViewById(R.id.listen_card_normal).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.listen_assistant_top_view).getVisibility());
        assertEquals(List.of(32), events);

        // A second return while the card is already hidden sends no further event.
        listener.onAvailable();
        assertEquals("already hidden: no second event", List.of(32), events);
        // Losing the network shows the normal card again.
        listener.onUnavailable();
        assertEquals(View.VISIBLE, card.findViewById(R.id.listen_card_normal).getVisibility());
    }

    @Test
    public void listenCardResultToastsAndRefreshes() {
        // A successful auto-grab result toasts "Opened" and refreshes once. A failed on-the-way
        // result toasts its error without refreshing, so the count stays at 1.
        new ListenCardResultCallback(HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.getCode()).onSuccess();
        assertEquals("Opened", ShadowToast.getTextOfLatestToast());
        assertEquals(1, refreshes);
        new ListenCardResultCallback(HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.getCode()).onFailure(1, "x");
        assertEquals("Could not close on-the-way orders, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(1, refreshes);
    }

    @Test
    public void overlayDeniedShowsErrorAndSendsEvent() {
        // Denial shows the auto-grab error and sends the same event 32 as the card-hiding path.
        // Granting only toasts.
        new SuspendedWindowPermissionCallback().onDenied(null);
        assertEquals("Could not switch auto-grab, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(32), events);
        new SuspendedWindowPermissionCallback().onGranted(null);
        assertEquals("Notifications turned on", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runningDispatchStoresFirstIdOnlyForCurrentRequest() {
        int[] sequence = {1};
        boolean[] active = {true};
        // The callback receives suppliers for the request sequence and the active flag, and reads
        // both when a reply arrives, so the test can change them between calls.
        RunningDispatchCallback callback = new RunningDispatchCallback(() -> sequence[0], () -> active[0]);
        HomeDispatchGetRunningResponse response = new HomeDispatchGetRunningResponse();
        response.data = new HomeDispatchGetRunningResponse.Data();
        response.data.dispatchIds = List.of("d7", "d8");
        // While the sequence is 1, the first id d7 of ["d7", "d8"] is stored, dispatch is turned
        // on and one refresh follows.
        callback.onReceiveResponse("r", response);
        assertEquals("d7", MapSettingCallbacks.getInstance().getDispatchId());
        assertTrue(HHHomeRepository.getDispatchEnabled());
        assertEquals(1, refreshes);

        response.data.dispatchIds = List.of("d9");
        // Moving the sequence to 2 marks the reply as overtaken: the id stays d7 but a refresh
        // still happens, bringing the count to 2.
        sequence[0] = 2;
        callback.onReceiveResponse("r", response);
        assertEquals("overtaken reply keeps the id", "d7", MapSettingCallbacks.getInstance().getDispatchId());
        assertEquals(2, refreshes);

        active[0] = false;
        // An error with a null response while inactive adds no refresh.
        callback.onReceiveError("r", null);
        assertEquals(2, refreshes);
    }

    @Test
    public void pageLoadRunsQueuedRequestOnce() {
        List<HomePageInfo> loaded = new ArrayList<>();
        int[] runs = {0};
        // The queued handler is built with 3 and a runnable that counts how often it runs.
        HHHomeRepository.RequestHandler queued = new HHHomeRepository.RequestHandler(3, () -> runs[0]++);
        HHHomeRepository.setQueuedHandler(queued);
        HomePageCallback callback = new HomePageCallback(loaded::add);
        callback.onHomePageLoaded(new HomePageInfo());
        // Both loads reach the listener, but the queued request runs only on the first, because
        // that run clears the queued handler.
        callback.onHomePageLoaded(new HomePageInfo());
        assertEquals(2, loaded.size());
        assertEquals(1, runs[0]);
        // Running the queued request also leaves no pending request behind.
        assertNull(HHHomeRepository.getQueuedHandler());
        assertNull(HHHomeRepository.getPendingRequest());
    }

    @Test
    public void cityChangeWithoutNextStepSetsStateEight() {
        HHHomeRepository.RequestHandler handler = new HHHomeRepository.RequestHandler(1, null);
        // With a null next step, a city change sets the handler's state to 8 and leaves nothing
        // pending.
        new CityChangeCallback(handler).onCityChanged("1");
        assertEquals(8, handler.getState());
        assertFalse(handler.checkPending());
    }
}
