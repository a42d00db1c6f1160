/*
 * Tests two home popups under Robolectric: a three-quarter-height web page fragment hosted in a
 * BaseRawActivity, and a top push banner view. Each test gets a fresh instance, which registers
 * itself on the default EventBus to count the growth-system refresh events and builds a new host
 * activity. Teardown unregisters and calls endOff on the shared online-state service, so the state
 * that startOff sets in one test does not carry into the next. show() commits the fragment
 * synchronously, so its view and web view exist when it returns. Banner tests attach the view to a
 * shown activity and drive time with the main looper; one catches the exposure request on a
 * MockWebServer.
 */
package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.home.component.widgets.banner.HomePopupWebViewThreeFourthsFragment;
import com.didi.sdk.business.core.home.component.widgets.dialog.HomeTopPushMsgView;
import com.didi.sdk.business.core.home.component.widgets.growth_system.HomeHeaderGrowthSystemView;
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel;
import com.didi.sdk.foundation.hybrid.view.HybridActivity;
import com.didi.sdk.business.view.BaseRawActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Home popups: a url opens the slide-up web page, its closes remove it. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest {
    /**
     * This value is given to newInstance and compared only with the shadow web view's last loaded
     * url.
     */
    private static final String URL = "http://localhost/popup";
    /**
     * Incremented by onRefresh. JUnit makes a new test instance per method, so each test starts at
     * 0.
     */
    private int refreshEvents;
    /**
     * The controller is kept, not just the activity, so a test can deliver newIntent to the host.
     */
    private ActivityController<BaseRawActivity> host;

    @Subscribe
    public void onRefresh(HomeHeaderGrowthSystemView.RefreshEvent event) {
        refreshEvents++;
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        host = Robolectric.buildActivity(BaseRawActivity.class).setup();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The online-state service is a singleton, so this call ends the state that
        // onlyOnlineChangeReloadsPage begins with startOff.
        OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create());
    }

    private HomePopupWebViewThreeFourthsFragment show() {
        HomePopupWebViewThreeFourthsFragment popup = new HomePopupWebViewThreeFourthsFragment().newInstance(URL);
        // commitNow runs the transaction at once, so requireView and getWebView work right after
        // show() returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, popup).commitNow();
        return popup;
    }

    @Test
    public void urlSlidesUpPageAndCloseRemovesIt() {
        HomePopupWebViewThreeFourthsFragment popup = show();
        assertNotNull(popup.getWebView());
        assertEquals(URL, shadowOf(popup.getWebView()).getLastLoadedUrl());
        View page = popup.requireView().findViewById(R.id.layout_web_view);
        assertEquals(View.VISIBLE, page.getVisibility());
        // 600 ms lets the slide-up finish; a translationY of 0 means the page sits at its resting
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0f, page.getTranslationY(), 0.01f);

        popup.requireView().findViewById(R.id.iv_close).performClick();
        // The idle runs the removal that the close tap posted, before isAdded is read. Exactly one
        // refresh event is expected from the close.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isAdded());
        assertEquals(1, refreshEvents);
    }

    @Test
    public void loadErrorShowsEmptyViewAndNewIntentCloses() {
        HomePopupWebViewThreeFourthsFragment popup = show();
        // A load error swaps the page for the empty view: the empty view becomes visible and the
        // web view layout is gone.
        popup.onReceivedError(URL, -2, "offline");
        assertEquals(View.VISIBLE, popup.requireView().findViewById(R.id.layout_empty_view).getVisibility());
        assertEquals(View.GONE, popup.requireView().findViewById(R.id.layout_web_view).getVisibility());

        // A new intent delivered to the host removes the popup once the looper has run.
        host.newIntent(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isAdded());
    }

    @Test
    public void onlyOnlineChangeReloadsPage() {
        HomePopupWebViewThreeFourthsFragment popup = show();
        // The reload count stays 0 for the change to 1 before startOff and for the change to 2
        // after it. Only the later change back to 1 reloads the page, once, and the popup stays
        // added throughout.
        popup.onStateChanged(1);
        assertEquals(0, shadowOf(popup.getWebView()).getReloadInvocations());
        OnlineStateBusinessService.getInstance().startOff();
        popup.onStateChanged(2);
        assertEquals("background: no reload", 0, shadowOf(popup.getWebView()).getReloadInvocations());
        popup.onStateChanged(1);
        assertEquals(1, shadowOf(popup.getWebView()).getReloadInvocations());
        assertTrue(popup.isAdded());
    }

    private HomeTopPushMsgView shownBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attaching the banner to a resumed activity lets its timers run on the main looper.
        HomeTopPushMsgView view = new HomeTopPushMsgView(activity);
        activity.setContentView(view);
        return view;
    }

    /**
     * Absent values are passed as null Integers or Strings, so each test chooses which of live
     * time, jump url and jump type the model carries.
     */
    private static HomeCenterDialogModel banner(Integer liveSecond, String jumpUrl, Integer jumpType) {
        HomeCenterDialogModel model = new HomeCenterDialogModel();
        model.title = "Bonus";
        model.subTitle = "today";
        model.textColor = "#123456";
        model.liveSecond = liveSecond;
        model.jumpUrl = jumpUrl;
        model.jumpType = jumpType;
        return model;
    }

    @Test
    public void bannerStaysAtMostFiveSecondsAndReportsItsExposure() throws Exception {
        MockWebServer server = new MockWebServer();
        // One empty reply is queued for the exposure request that bind is expected to send to
        // trackUrl.
        server.enqueue(new MockResponse());
        server.start();
        try {
            HomeTopPushMsgView view = shownBanner();
            HomeCenterDialogModel model = banner(8, null, null);
            model.trackUrl = server.url("/exposure").toString();
            view.bind(model);
            TextView title = view.findViewById(R.id.tv_invite_title);
            assertEquals("Bonus", title.getText().toString());
            // The six-digit colour "#123456" is expected to reach the title as fully opaque
            // 0xFF123456.
            assertEquals(0xFF123456, title.getCurrentTextColor());
            // takeRequest waits up to 5 s and returns null on timeout, and then getPath throws and
            // fails the test.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/exposure", request.getPath());

            // liveSecond is 8, yet the banner is still visible at 4.9 s and gone by 5.9 s, so its
            // time on screen is capped at 5 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
            assertEquals(View.VISIBLE, view.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(View.GONE, view.getVisibility());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void bannerTapOpensItsJumpAndHides() {
        HomeTopPushMsgView view = shownBanner();
        // With no jump url, a tap leaves the banner visible and starts nothing.
        view.bind(banner(null, null, null));
        view.performClick();
        assertEquals("no jump: stays", View.VISIBLE, view.getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With a url and no jump type, the tap hides the banner and starts an intent whose data is
        // the url. The activity is read from the application's shadow.
        view.bind(banner(null, "https://localhost/jump", null));
        view.performClick();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals("https://localhost/jump",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Jump type 1 opens HybridActivity instead, with the url passed as the "url" extra.
        view.bind(banner(null, "https://localhost/page", 1));
        view.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://localhost/page", page.getStringExtra("url"));
    }
}
