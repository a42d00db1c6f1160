package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView;
import com.didi.sdk.business.core.home.model.HomeRewardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home header: the carousel rotates its items; the title's taps open the driver's screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderTest {

    private static HomeRewardInfo.Data.RewardItem item(String title, String content, String jumpUrl, String icon) {
        HomeRewardInfo.Data.RewardItem item = new HomeRewardInfo.Data.RewardItem();
        item.title = title;
        item.content = content;
        item.jumpUrl = jumpUrl;
        item.icon = icon;
        return item;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** One interval plus both slides. */
    private static void nextTick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000 + 500));
    }

    /** On a shown screen, so that its timer runs. */
    private static VerticalCarouselView shownCarousel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalCarouselView view = new VerticalCarouselView(activity);
        activity.setContentView(view);
        return view;
    }

    @Test
    public void carouselRotatesItemsAndWraps() {
        VerticalCarouselView view = shownCarousel();
        List<HomeRewardInfo.Data.RewardItem> clicked = new ArrayList<>();
        view.setOnItemClickListener(it -> {
            clicked.add(it);
            return kotlin.Unit.INSTANCE;
        });
        view.setData(Arrays.asList(item("A", "earn {5} more", null, null), item("B", "two", "https://x", null)));
        assertEquals("A", text(view, R.id.hh_home_vertical_carousel_title));
        assertEquals("earn 5 more", text(view, R.id.hh_home_vertical_carousel_content));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.hh_home_vertical_carousel_arrow).getVisibility());

        nextTick();
        assertEquals("B", text(view, R.id.hh_home_vertical_carousel_title));
        assertEquals(View.VISIBLE, view.findViewById(R.id.hh_home_vertical_carousel_arrow).getVisibility());
        view.getChildAt(0).performClick();
        assertEquals("B", clicked.get(0).title);

        nextTick();
        assertEquals("A", text(view, R.id.hh_home_vertical_carousel_title));
    }

    @Test
    public void loadedIconStillBindsContentAndArrow() {
        VerticalCarouselView view = new VerticalCarouselView(RuntimeEnvironment.getApplication());
        ((ImageView) view.findViewById(R.id.hh_title_left_img)).setImageDrawable(new ColorDrawable(0xFF00FF00));
        view.setData(Arrays.asList(item("A", "content", "https://x", "https://icon")));
        assertEquals("content", text(view, R.id.hh_home_vertical_carousel_content));
        assertEquals(View.VISIBLE, view.findViewById(R.id.hh_home_vertical_carousel_arrow).getVisibility());
    }

    @Test
    public void oneItemStaysAndEmptyDataBlanks() {
        VerticalCarouselView view = shownCarousel();
        view.setData(Arrays.asList(item(null, "only", "https://x", null)));
        nextTick();
        nextTick();
        assertEquals("only", text(view, R.id.hh_home_vertical_carousel_content));
        assertEquals("no title: no divider", View.GONE, view.findViewById(R.id.view).getVisibility());

        view.setData(new ArrayList<>());
        assertEquals("", text(view, R.id.hh_home_vertical_carousel_content));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.hh_home_vertical_carousel_arrow).getVisibility());
    }
}
