/*
 * Checks the departure helper rules for operation names, reverse-geocode updates, POI matching,
 * the app type and wifi JSON. It also checks the map levels that MapLevelConfig reads from
 * toggles. Toggles come from a JSON file named by the apollo.file property. The tear-down clears
 * that property so later tests fall back to the built-in values.
 */
package departure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DepartureRulesTest {

    @After
    public void tearDown() {
        System.clearProperty("apollo.file");
    }

    /**
     * Builds a POI with only coordinates and display name set, the fields the matching rules
     * compare.
     */
    private static RpcPoi poi(double lat, double lng, String name) {
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.lat = lat;
        poi.base_info.lng = lng;
        poi.base_info.displayname = name;
        return poi;
    }

    @Test
    public void poiAndRgeoRules() throws Exception {
        // Two operations are renamed, to drag_map and follow_location; any other keeps the first
        // argument.
        assertEquals("drag_map", DepartureUtils.normalizeOperation("x", "tab_to_firstpage"));
        assertEquals("follow_location", DepartureUtils.normalizeOperation("x", "back_to_loc"));
        assertEquals("x", DepartureUtils.normalizeOperation("x", "other"));

        // Under default an update is expected only when there is no current POI, while change_city
        // is expected to update even when there is one.
        assertTrue(DepartureUtils.shouldUpdateRgeoPoi("default", null, null));
        assertFalse(DepartureUtils.shouldUpdateRgeoPoi("default", poi(1, 1, "a"), null));
        assertTrue(DepartureUtils.shouldUpdateRgeoPoi("change_city", poi(1, 1, "a"), null));

        List<RpcPoi> list = List.of(poi(30, 120, "A"));
        // Equal coordinates match whatever the names are, but the name check also needs equal
        // names, and two empty names are expected not to match.
        assertTrue(DepartureUtils.containsSameLocation(list, poi(30, 120, "B")));
        assertFalse(DepartureUtils.containsSameLocationAndName(list, poi(30, 120, "B")));
        assertTrue(DepartureUtils.containsSameLocationAndName(list, poi(30, 120, "A")));
        assertFalse(DepartureUtils.containsSameLocationAndName(List.of(poi(30, 120, "")), poi(30, 120, "")));

        // The app type is expected to be 1 for the test application and empty for a null context.
        assertEquals("1", DepartureUtils.getAppType(RuntimeEnvironment.getApplication()));
        assertEquals("", DepartureUtils.getAppType(null));

        LocDataDef.LocWifiInfo wifi = new LocDataDef.LocWifiInfo();
        wifi.mac = "aa:bb";
        wifi.ssid = "home";
        wifi.level = -50;
        // The wifi mac is expected to appear under bssid, and the level stays an int.
        JSONObject json = new JSONObject(DepartureUtils.toWifiJson(wifi));
        assertEquals("aa:bb", json.getString("bssid"));
        assertEquals(-50, json.getInt("level"));
    }

    @Test
    public void mapLevelsComeFromTogglesWithDefaultsWhenOff() throws Exception {
        // With no file set, the defaults are 0.05 for the adsorb rate, 18 for confirm-start and 14
        // for the homepage best view.
        assertEquals(0.05f, MapLevelConfig.getAdsorbRate(0), 1e-6);
        assertEquals(18f, MapLevelConfig.getConfirmStartBestviewLevel(), 1e-6);
        assertEquals(14f, MapLevelConfig.getBestviewLevel("homepage", false), 1e-6);

        File file = File.createTempFile("apollo", ".json");
        Files.writeString(file.toPath(), "{\"drag_map_5-1-0\":{\"max_range\":\"0.2\",\"min_range\":\"0.01\"},"
                + "\"map_homepage_bestview_maplevel_android\":{\"min_maplevel\":15.5,\"normal_maplevel_widget\":16.5},"
                + "\"map_bug_fix_reset_control\":{\"remove_rego_replace\":1}}");
        System.setProperty("apollo.file", file.getPath());

        // Level 0 is expected to take max_range 0.2 and level 3 min_range 0.01, both parsed from
        // strings, while level 1 keeps the 0.05 default.
        assertEquals(0.2f, MapLevelConfig.getAdsorbRate(0), 1e-6);
        assertEquals(0.05f, MapLevelConfig.getAdsorbRate(1), 1e-6);
        assertEquals(0.01f, MapLevelConfig.getAdsorbRate(3), 1e-6);
        // The homepage best view takes min_maplevel 15.5, while pickupconfirm, which has no value
        // in the file, stays at 14.
        assertEquals(15.5f, MapLevelConfig.getBestviewLevel("homepage", false), 1e-6);
        assertEquals(14f, MapLevelConfig.getBestviewLevel("pickupconfirm", false), 1e-6);
        // With the first flag true the widget level 16.5 applies; with it false the expected level
        // is 17, a value that is not in the file.
        assertEquals(16.5f, MapLevelConfig.getHomepageBestviewLevel(true, false), 1e-6);
        assertEquals(17f, MapLevelConfig.getHomepageBestviewLevel(false, false), 1e-6);
        // remove_rego_replace set to 1 turns its check on, while the fence check has nothing in
        // the file and is expected to stay off.
        assertTrue(MapLevelConfig.isRemoveRegoReplaceEnabled());
        assertFalse(MapLevelConfig.isRemoveFenceBeforeRequest());
        // Deletes only the temporary file; the property itself is cleared in the tear-down.
        file.delete();
    }
}
