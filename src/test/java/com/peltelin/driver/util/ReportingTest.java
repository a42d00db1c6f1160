/*
 * Checks the common params AnalyticsHelper adds from the order held in OrderCache, and the page
 * name ReportUtil derives from that order's status. The current order is set through the cache
 * singleton and reset to null after each test.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.sdk.business.api.OmegaTracker;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reporting: common params from the served order, kept keys, page name by order status. */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {

    @After
    public void clearOrder() {
        OrderCache.getInstance().setCurrentOrder(null);
    }

    @Test
    public void eventsCarryTheServedOrderAndKeepGivenKeys() {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = NOrderInfo.STATUS_ARRIVED;
        OrderCache.getInstance().setCurrentOrder(order);
        // Clearing the recorded events makes the two tracked events land at indices 0 and 1.
        OmegaTracker.getInstance().clearRecordedEvents();

        Map<String, Object> params = new HashMap<>();
        params.put("orderid", "given");
        AnalyticsHelper.trackEvent("hh_test", params);
        AnalyticsHelper.trackEvent("hh_plain");

        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        // order_status carries the served order's status code. Because the given params already
        // held "orderid", that event gets no order_id, while the event without params gets
        // order_id from the order.
        assertEquals(2, events.get(0).attrs.get("order_status"));
        assertFalse(events.get(0).attrs.containsKey("order_id"));
        assertEquals("o1", events.get(1).attrs.get("order_id"));
        // An order in the arrived status maps to this page name.
        assertEquals("等待乘客页", ReportUtil.getCurrentPageName());
    }

    @Test
    public void noServedOrderGivesNullParamsAndNoPageName() {
        AnalyticsHelper.trackEvent("hh_none");
        OmegaTracker.Event event = last();
        // With no served order, both params are the string "null" rather than absent, and the page
        // name is empty.
        assertEquals("null", event.attrs.get("order_status"));
        assertEquals("null", event.attrs.get("order_id"));
        assertEquals("", ReportUtil.getCurrentPageName());
    }

    private static OmegaTracker.Event last() {
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        return events.get(events.size() - 1);
    }
}
