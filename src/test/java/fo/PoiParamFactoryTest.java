/*
 * Tests PoiParamFactory's conversion of inputs into reverse-geocode and POI-picker parameters. A
 * dynamic proxy stands in for a location fix with fixed coordinates, accuracy and a chosen
 * coordinate type. The reverse-geocode cases check product-id parsing, the mapping of type 4 to
 * "wgs84" and type 2 to "gcj02", and that a null fix leaves addresses and coordinate type empty.
 * The picker cases check the fallback to the location provider's current position and the use of a
 * supplied start POI and city loader.
 */
package fo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.LocateApi;
import com.didi.sdk.business.api.LocationServiceProvider;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;

import yg.PoiSelectInput;
import yg.ReverseGeoInput;

@RunWith(RobolectricTestRunner.class)
public class PoiParamFactoryTest {

    /**
     * The proxy answers by method name; both coordinateType and getCoordinateType return the given
     * type, so the fix works whichever accessor the factory calls, and every other method returns
     * null.
     */
    private static LocateApi.LocationInfo fix(int coordinateType) {
        return (LocateApi.LocationInfo) Proxy.newProxyInstance(LocateApi.class.getClassLoader(),
                new Class<?>[]{LocateApi.LocationInfo.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getLatitude": return 40.0;
                        case "getLongitude": return 116.0;
                        case "getAccuracy": return 8f;
                        case "getProvider": return "gps";
                        case "coordinateType":
                        case "getCoordinateType": return coordinateType;
                        default: return null;
                    }
                });
    }

    @Test
    public void reverseGeoParamsTakeTheFixAndItsCoordinateType() {
        // "260" parses to product id 260, and the float accuracy 8f is expected as the text "8.0".
        ReverseGeoParam p = PoiParamFactory.toReverseGeoParam(new ReverseGeoInput("260", "key", "caller", fix(4)));
        assertEquals(260, p.productid);
        assertEquals("wgs84", p.coordinate_type);
        assertEquals("8.0", p.userLocAccuracy);
        assertEquals(40.0, p.targetAddress.lat, 0);
        assertEquals("2", p.requester_type);
        // Type 2 maps to "gcj02" even when product id, key and caller are all null.
        assertEquals("gcj02", PoiParamFactory.toReverseGeoParam(new ReverseGeoInput(null, null, null, fix(2))).coordinate_type);
        // A product id that is no number is dropped; no fix means no addresses.
        ReverseGeoParam none = PoiParamFactory.toReverseGeoParam(new ReverseGeoInput("x", null, null, null));
        // "x" does not parse as a number, so productid keeps its default 0.
        assertEquals(0, none.productid);
        assertNull(none.currentAddress);
        assertNull(none.coordinate_type);
    }

    @Test
    public void pickerParamsFallBackToTheCurrentLocation() {
        // Sets the provider's current position, which the factory is expected to use for both
        // start and end when neither POI is given.
        LocationServiceProvider.getInstance().update(39.9, 116.4);
        // The first argument 1 yields the start hint; with 3 further down the hint is null.
        PoiSelectParam<Object, RpcCity> p = PoiParamFactory.toPoiSelectParam(new PoiSelectInput(1, "caller", "key", "7", null, null, null));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.didi.sdk.foundation.map.R.string.hh_map_poi_start_hint), p.searchHint);
        assertEquals("gcj02", p.coordinateType);
        assertEquals(39.9, p.startPoiAddressPair.rpcPoi.base_info.lat, 0);
        assertEquals(116.4, p.endPoiAddressPair.rpcPoi.base_info.lng, 0);
        // departure_time is expected in epoch seconds, within one second of the current time.
        assertTrue(Math.abs(Long.parseLong(p.departure_time) - System.currentTimeMillis() / 1000) <= 1);
        assertNull(p.getCities());

        RpcPoiBaseInfo start = new RpcPoiBaseInfo();
        start.city_id = 1;
        RpcCity city = new RpcCity();
        // The start POI's city_id of 1 becomes the parameter's city_id, the same base-info object
        // becomes the search target, and the loader's single city comes back from getCities.
        PoiSelectParam<Object, RpcCity> q = PoiParamFactory.toPoiSelectParam(new PoiSelectInput(3, null, null, null,
                new RpcPoi(start), null, context -> Collections.singletonList(city)));
        assertNull(q.searchHint);
        assertEquals(1, q.city_id);
        assertSame(start, q.searchTargetAddress);
        assertSame(city, q.getCities().get(0));
    }
}
