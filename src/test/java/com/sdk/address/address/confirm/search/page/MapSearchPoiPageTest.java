/*
 * Drives MapSearchPoiPage against a Map, SearchView and SearchBottomLayout built on the
 * application context. While shown, the page disables rotate and tilt gestures, fills the bottom
 * card with the chosen POI, places its bubble marker after a delay and passes the confirmed POI to
 * the search view's listener. Delayed work runs on the main looper, so tests move its clock with
 * idleFor instead of sleeping.
 */
package com.sdk.address.address.confirm.search.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.sdk.address.R;
import com.sdk.address.address.confirm.search.SearchView;
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.DropOffBubbleInfo;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.RpcPoiExtendInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MapSearchPoiPageTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own map, card and
     * page.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Map map = new Map(context, null);
    private final PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
    private final SearchView searchView = new SearchView(context);
    private final SearchBottomLayout card = new SearchBottomLayout(context);
    private final MapSearchPoiPage page = new MapSearchPoiPage(map, param, searchView, card, null);

    /**
     * Uses the name as both id and display name, so card text can be checked against it.
     */
    private static RpcPoi poi(String name, double lat, double lng) {
        RpcPoiBaseInfo base = new RpcPoiBaseInfo();
        base.poi_id = name;
        base.displayname = name;
        base.lat = lat;
        base.lng = lng;
        return new RpcPoi(base);
    }

    /**
     * Advances the paused main looper by the given time and runs any posts that fall due within
     * it.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String cardName() {
        return ((TextView) card.findViewById(R.id.confirm_guide_name)).getText().toString();
    }

    @Test
    public void chosenPoiFillsCardAndBubbleAndConfirmHandsItOn() {
        page.onShow(false);
        assertFalse(map.isRotateGesturesEnabled());
        assertFalse(map.isTiltGesturesEnabled());
        assertEquals(View.VISIBLE, card.getVisibility());

        RpcPoi chosen = poi("Station", 39.9, 116.4);
        chosen.extend_info = new RpcPoiExtendInfo();
        chosen.extend_info.dropOffBubbleInfo = new DropOffBubbleInfo();
        chosen.extend_info.dropOffBubbleInfo.bubbleTop = new DropOffBubbleInfo.Text();
        chosen.extend_info.dropOffBubbleInfo.bubbleTop.content = "Get off here";
        page.setSelectedPoi(chosen, "click_poi");
        assertEquals("Station", cardName());
        // The chosen POI is the only entry in the result list, so its index is 0.
        assertEquals(0, page.indexOfPoi(new com.didi.sdk.map.common.base.model.CommonAddressResult(chosen,
                null, null, java.util.Collections.singletonList(chosen))));

        // a tapped POI's bubble waits 400 ms
        assertTrue(map.getMarkers().isEmpty());
        // At 400 ms the delayed post runs and the bubble marker appears at the POI's coordinates.
        idleFor(400);
        assertEquals(new LatLng(39.9, 116.4), map.getMarkers().get(0).getPosition());

        RpcPoi[] confirmed = new RpcPoi[1];
        // The card's confirm button hands the selected POI to the search view, which passes the
        // same instance on.
        searchView.setOnConfirmListener(p -> confirmed[0] = p);
        card.findViewById(R.id.confirm_guide_destination).performClick();
        assertSame(chosen, confirmed[0]);

        // onHide restores both gestures at once, but the card reaches GONE only after delayed
        // work, which the 1000 ms idle covers.
        page.onHide();
        assertTrue(map.isRotateGesturesEnabled());
        assertTrue(map.isTiltGesturesEnabled());
        idleFor(1000);
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void topTabEntranceFallsBackToStartPointAndNamesThePinLocally() {
        // An end point with no base info is treated as absent, so the top tab entrance centres the
        // camera on the start point.
        param.endPoiAddressPair = new PoiSelectPointPair(new RpcPoi());
        param.startPoiAddressPair = new PoiSelectPointPair(poi("Start", 30.5, 114.3));
        page.initEntrance(param, "top_tab_map_choose_t");
        assertEquals(new LatLng(30.5, 114.3), map.getCameraPosition().target);
        // the local fallback names the pin, and is not one of the result's POIs
        assertEquals(context.getString(R.string.map_search_pin_address), cardName());
        // This entrance puts the page in mode 2.
        assertEquals(2, page.getPageMode());
    }

    @Test
    public void unknownEntranceLeavesPinAndCardAlone() {
        // An unrecognised entrance with a null param moves neither the camera nor the card.
        page.initEntrance(null, "other_entrance");
        assertNull(map.getCameraPosition().target);
        assertEquals("", cardName());
    }
}
