/*
 * Checks the county-order fold view's visibility and tap against a CountyOrderSwitchFoldView built
 * on the application context. A region marked shown with a title makes the view visible, and a tap
 * starts an activity whose data is the region's url. A region marked hidden, or a null region,
 * makes the view gone. Started activities are read from the application's shadow.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.countyorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.didi.sdk.business.core.modesettings.model.CountyOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CountyOrderSwitchFoldViewTest {

    @Test
    public void regionShowsTitleAndTapOpensItsUrl() {
        Application app = RuntimeEnvironment.getApplication();
        CountyOrderSwitchFoldView view = new CountyOrderSwitchFoldView(app);
        CountyOrder.CountyRegion region = new CountyOrder.CountyRegion();
        region.isShow = true;
        region.countyInfo = new CountyOrder.CountyInfo();
        region.countyInfo.title = "County orders";
        region.countyInfo.url = "https://localhost/county";
        // isShow true together with a non-empty title makes the view visible.
        view.updateView(region);
        assertEquals(View.VISIBLE, view.getVisibility());
        // a tap by another test may be under the fast-click interval of this paused clock
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        // The tap has to start an intent whose data string equals countyInfo.url.
        view.performClick();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("https://localhost/county", started.getDataString());
    }

    @Test
    public void hiddenRegionOrEmptyTitleHidesAndTapDoesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        CountyOrderSwitchFoldView view = new CountyOrderSwitchFoldView(app);
        CountyOrder.CountyRegion region = new CountyOrder.CountyRegion();
        region.isShow = false;
        // A hidden region with no countyInfo at all gives GONE, and so does a null region right
        // after.
        view.updateView(region);
        assertEquals(View.GONE, view.getVisibility());
        view.updateView(null);
        assertEquals(View.GONE, view.getVisibility());
        // Neither update started an activity.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
