/*
 * Tests the home header's title bar and vertical carousel under Robolectric, with the main looper
 * paused so the tests control time. Carousel tests build items with item(), usually put the view
 * on a shown screen, move the clock with nextTick() and read bound text with text(). Title-bar
 * taps depend on two pieces of static state: the signed-in state in LoginStore and ClickUtil's
 * last tap time. forgetLastTapAndSignOut clears both before and after every test. Between taps
 * that must both count, pastFastClick moves the clock past the fast-click interval.
 */
package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView;
import com.didi.sdk.business.core.home.model.HomeRewardInfo;
import com.didi.sdk.tools.utils.ClickUtil;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.home.component.mainview.widgets.title.HomeTitleView;
import com.peltelin.driver.home.main.DriverActivity;
import com.peltelin.driver.msg.msgbox.MsgBoxActivity;
import com.peltelin.driver.ui.AgreementDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home header: the carousel rotates its items; the title's taps open the driver's screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderTest {

    /**
     * Sets the item's public fields straight from the arguments, nulls included, so a test can
     * leave out a title, a link or an icon.
     */
    private static HomeRewardInfo.Data.RewardItem item(String title, String content, String jumpUrl, String icon) {
        HomeRewardInfo.Data.RewardItem item = new HomeRewardInfo.Data.RewardItem();
        item.title = title;
        item.content = content;
        item.jumpUrl = jumpUrl;
        item.icon = icon;
        return item;
    }

    /**
     * Casts whatever view the id finds to TextView, so a wrong id fails with an exception rather
     * than with an assertion message.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** One interval plus both slides. */
    private static void nextTick() {
        // Each call moves the main looper clock 5500 ms and runs every task due by then, so two
        // calls move the carousel two steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000 + 500));
    }

    /** On a shown screen, so that its timer runs. */
    private static VerticalCarouselView shownCarousel() {
        // setup() takes the bare activity to its resumed state, and setContentView attaches the
        // view to that activity's window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalCarouselView view = new VerticalCarouselView(activity);
        activity.setContentView(view);
        return view;
    }

    /** ClickUtil keeps the last tap of any test, taken on another test's clock. */
    @Before
    @After
    public void forgetLastTapAndSignOut() throws Exception {
        // Reads the private static field by reflection. setLong(null, ...) works only while the
        // field stays a static long; if it is renamed, getDeclaredField throws and every test
        // fails before it starts.
        java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // Each test starts signed out, which the privacy-dialog test relies on.
        LoginStore.getInstance().clear();
    }

    private static void pastFastClick() {
        // Adds 100 ms over ClickUtil.MIN_INTERVAL_MS, so the next tap is not treated as a fast
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.MIN_INTERVAL_MS + 100));
    }

    @Test
    public void titleTapsOpenDriverAndMessageScreens() {
        // Signing in first makes the taps start screens instead of showing the agreement dialog
        // that the signed-out test expects.
        LoginStore.getInstance().saveLoginInfo("ticket", "13800001111", 42, 1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeTitleView title = new HomeTitleView(activity);
        title.findViewById(R.id.personalCenterBtn).performClick();
        assertEquals(DriverActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Without this step, the message tap would fall within the fast-click interval of the
        // first tap and be dropped, and getNextStartedActivity would return null.
        pastFastClick();
        title.findViewById(R.id.msgCenterBtn).performClick();
        assertEquals(MsgBoxActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the message screen opens, the tip dot is invisible. In the signed-out test, where
        // the message tap is dropped, the dot stays visible.
        assertEquals(View.INVISIBLE, title.findViewById(R.id.msgTipsDotView).getVisibility());
    }

    @Test
    public void signedOutTapShowsPrivacyAndFastTapIsDropped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeTitleView title = new HomeTitleView(activity);
        // While signed out, the tap shows the agreement dialog and starts no activity.
        title.findViewById(R.id.msgCenterBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        LoginStore.getInstance().saveLoginInfo("ticket", "13800001111", 42, 1);
        pastFastClick();
        // The two taps come with no clock movement between them, so only the first one starts an
        // activity.
        title.findViewById(R.id.personalCenterBtn).performClick();
        title.findViewById(R.id.msgCenterBtn).performClick();
        assertEquals(DriverActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes each intent it returns, so a second null here means the
        // second tap started nothing.
        assertNull("second tap within the interval", shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, title.findViewById(R.id.msgTipsDotView).getVisibility());
    }

    @Test
    public void carouselRotatesItemsAndWraps() {
        VerticalCarouselView view = shownCarousel();
        List<HomeRewardInfo.Data.RewardItem> clicked = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        view.setOnItemClickListener(it -> {
            clicked.add(it);
            return kotlin.Unit.INSTANCE;
        });
        // The braces are dropped from the content, so "earn {5} more" shows as "earn 5 more". The
        // first item has no jump url and keeps its arrow invisible; the second has one and shows
        // it.
        view.setData(Arrays.asList(item("A", "earn {5} more", null, null), item("B", "two", "https://x", null)));
        assertEquals("A", text(view, R.id.hh_home_vertical_carousel_title));
        assertEquals("earn 5 more", text(view, R.id.hh_home_vertical_carousel_content));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.hh_home_vertical_carousel_arrow).getVisibility());

        nextTick();
        assertEquals("B", text(view, R.id.hh_home_vertical_carousel_title));
        assertEquals(View.VISIBLE, view.findViewById(R.id.hh_home_vertical_carousel_arrow).getVisibility());
        // The click lands while B is shown, so the listener receives item B.
        view.getChildAt(0).performClick();
        assertEquals("B", clicked.get(0).title);

        // One more tick from the last item wraps back to the first.
        nextTick();
        assertEquals("A", text(view, R.id.hh_home_vertical_carousel_title));
    }

    @Test
    public void loadedIconStillBindsContentAndArrow() {
        // This view is never attached to a window. A drawable is put into the left image before
        // setData, and the test checks that an item with an icon url still gets its content and
        // arrow bound.
        VerticalCarouselView view = new VerticalCarouselView(RuntimeEnvironment.getApplication());
        ((ImageView) view.findViewById(R.id.hh_title_left_img)).setImageDrawable(new ColorDrawable(0xFF00FF00));
        view.setData(Arrays.asList(item("A", "content", "https://x", "https://icon")));
        assertEquals("content", text(view, R.id.hh_home_vertical_carousel_content));
        assertEquals(View.VISIBLE, view.findViewById(R.id.hh_home_vertical_carousel_arrow).getVisibility());
    }

    @Test
    public void oneItemStaysAndEmptyDataBlanks() {
        VerticalCarouselView view = shownCarousel();
        // With a single item, two ticks leave the same content in place. A null title hides the
        // divider whose id is view.
        view.setData(Arrays.asList(item(null, "only", "https://x", null)));
        nextTick();
        nextTick();
        assertEquals("only", text(view, R.id.hh_home_vertical_carousel_content));
        assertEquals("no title: no divider", View.GONE, view.findViewById(R.id.view).getVisibility());

        // An empty list sets the content to "" and makes the arrow invisible.
        view.setData(new ArrayList<>());
        assertEquals("", text(view, R.id.hh_home_vertical_carousel_content));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.hh_home_vertical_carousel_arrow).getVisibility());
    }
}
