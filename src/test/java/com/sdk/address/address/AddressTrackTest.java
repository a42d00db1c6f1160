/*
 * Checks that AddressTrack and DropoffMapOmega turn address actions into tracking events with the
 * expected ids and attributes. Every assertion reads the newest event OmegaTracker recorded, so
 * setUp clears the record before each test and last() picks the final entry. Passenger attributes
 * come from the UserInfoCallback on the param; without one they are empty strings.
 */
package com.sdk.address.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.api.OmegaTracker;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dropoff.DropoffMapOmega;
import userinfo.UserInfoCallback;

@RunWith(RobolectricTestRunner.class)
public class AddressTrackTest {

    /**
     * Fixed user, so passenger attributes can be compared against u9.
     */
    private static final UserInfoCallback USER = new UserInfoCallback() {
        @Override public String getUid() { return "u9"; }
        @Override public String getPhone() { return "138"; }
    };

    @Before
    public void setUp() {
        OmegaTracker.getInstance().clearRecordedEvents();
    }

    /**
     * Assumes at least one event was recorded since setUp; with an empty record the lookup at
     * index -1 fails.
     */
    private static OmegaTracker.Event last() {
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void actionsBecomeTheirEvents() {
        AddressParam param = new AddressParam();
        param.getUserInfoCallback = USER;
        AddressTrack.trackDropOffRegoFailed(param, new LatLng(30.1, 120.2));
        OmegaTracker.Event e = last();
        assertEquals("drop_off_rego_failed", e.id);
        assertEquals("u9", e.attrs.get("passenger_id"));
        // LatLng takes latitude first, so 120.2 is the longitude that lands in rego_lng.
        assertEquals(120.2, (Double) e.attrs.get("rego_lng"), 1e-9);

        PoiSelectParam<Object, Object> select = new PoiSelectParam<>();
        select.addressType = 2;
        AddressTrack.trackFavoritePoiClick(select);
        assertEquals("map_pt_sug_favoritepoi_ck", last().id);
        // Address type 2 is reported as entrance 1.
        assertEquals(1, last().attrs.get("entrance"));
    }

    @Test
    public void dropoffConfirmReadsOnlyValidPoints() {
        RpcPoi start = new RpcPoi();
        start.base_info = new RpcPoiBaseInfo();
        start.base_info.poi_id = "s1";
        // A base info with only an id keeps its latitude at zero, and such a point adds no
        // poiid_confirm. Null first and third arguments are accepted.
        AddressTrack.trackDropOffConfirmButtonClick(null, start, null);
        assertFalse(last().attrs.containsKey("poiid_confirm"));

        start.base_info.lat = 30;
        AddressTrack.trackDropOffConfirmButtonClick(null, start, null);
        assertEquals("s1", last().attrs.get("poiid_confirm"));
    }

    @Test
    public void dropoffPageEventsCarryPassengerAndPageType() {
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        DropoffMapOmega.Companion.trackPageExit(param, 1500);
        assertEquals("map_wyc_select_dropoff_map_page_ex", last().id);
        assertEquals("", last().attrs.get("passenger_id"));
        // The 1500 ms duration is reported in seconds as 1.5f; with no user callback, passenger_id
        // is an empty string.
        assertEquals(1.5f, (Float) last().attrs.get("pub_page_duration"), 1e-6);

        param.getUserInfoCallback = USER;
        param.addressType = 5;
        DropoffMapOmega.Companion.trackSuggestionTipsSwitch(param, null, true);
        OmegaTracker.Event e = last();
        assertEquals("map_wyc_sug_tipsbar_sw", e.id);
        // Address type 5 maps to page id waypoint, and this event carries the uid under
        // passager_id; true as the last argument becomes 1.
        assertEquals("waypoint", e.attrs.get("page_id"));
        assertEquals("u9", e.attrs.get("passager_id"));
        assertEquals(1, e.attrs.get("is_have_search_button"));
    }
}
