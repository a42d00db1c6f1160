/*
 * Tests the settings stores behind navigation: remote toggle values read by ApolloConfig and
 * MapTypeHelper, the IM config singleton, per-user self-driving preferences, navigation
 * preferences, and the choice of map vendor. Toggle values come from a JSON file whose path the
 * toggles helper puts in the apollo.file system property. tearDown clears that property and the
 * user id, so each test starts from defaults.
 */
package navui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.didi.common.map.MapVendor;
import com.didi.nav.driving.sdk.params.DrivingParams;
import com.didi.sdk.business.api.LoginEventCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;

import config.ApolloConfig;
import config.ImConfig;
import config.SelfDrivingPreferences;
import maptype.MapTypeHelper;
import n8.NaviPrefs;
import s7.SelfDrivingApiImpl;

/** Nav HMI toggles, IM settings, self-driving and nav preferences, map vendor choice. */
@RunWith(RobolectricTestRunner.class)
public class NavSettingsStoresTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        System.clearProperty("apollo.file");
        DrivingParams.getInstance().getUserInfo().setUserId("");
    }

    /**
     * Writes the JSON to a temporary file that is deleted on JVM exit and points apollo.file at
     * it. Callers rely on tearDown to remove the property again.
     */
    private static void toggles(String json) throws Exception {
        File f = File.createTempFile("apollo", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), json.getBytes());
        System.setProperty("apollo.file", f.getPath());
    }

    @Test
    public void hmiSwitchesUseDefaultsWhenOff() {
        // With no toggle file, the defaults are 15, 1000, dolphin off and an empty hint.
        assertEquals(15, ApolloConfig.getLowerLimit());
        assertEquals(1000, ApolloConfig.getDrivingBusinessType());
        assertFalse(ApolloConfig.isDolphinEnabled());
        assertEquals("", ApolloConfig.getSearchHintText(ctx));
    }

    @Test
    public void hmiSwitchesReadToggleValues() throws Exception {
        // The lower limit is the non-numeric "x", so it stays at the default of 15, while the
        // upper limit parses to 500. The dolphin flag is given as the number 1.
        toggles("{\"map_navi_hmi_aperture_control\": {\"lower_limit\": \"x\", \"upper_limit\": \"500\"},"
                + "\"gray_map_navi_driver_usedolphin\": {\"usedolphin\": 1},"
                + "\"map_navi_selfdriving\": {\"search_hint_text\": \"where to\"}}");
        assertEquals(15, ApolloConfig.getLowerLimit());
        assertEquals(500, ApolloConfig.getUpperLimit());
        assertTrue(ApolloConfig.isDolphinEnabled());
        assertEquals("where to", ApolloConfig.getSearchHintText(ctx));
    }

    @Test
    public void imConfigJoinsOidsAndLogoutClears() {
        ImConfig im = ImConfig.getInstance();
        // Pushed oids are kept in arrival order and joined with a vertical bar.
        im.addOidFromPush("5");
        im.addOidFromPush("7");
        assertEquals("5|7", im.getOidFromPush());
        // Setting an empty DNS push IP leaves no DNSPushIp key at all.
        im.setDnsPushIp("");
        assertFalse(im.contains("DNSPushIp"));
        im.setSignFlag(true);
        // A logout notification clears the sign flag, while log_enable reads 1 afterwards.
        LoginEventCenter.getInstance().notifyLoginStateChanged(false);
        assertFalse(im.getBoolean("sign_flag", false));
        assertEquals(1, im.getInt("log_enable", 0));
    }

    @Test
    public void selfDrivingPrefsArePerUserAndTrafficOnByDefault() {
        SelfDrivingPreferences p = SelfDrivingPreferences.getInstance(ctx);
        assertTrue(p.isOpenTrafficRoad());
        // Show counts are stored under the current user id. The 3 set for user 42 is not seen by
        // user 43, and it returns once 42 is current again.
        DrivingParams.getInstance().getUserInfo().setUserId("42");
        p.setShowTimes(3);
        DrivingParams.getInstance().getUserInfo().setUserId("43");
        assertEquals(0, p.getShowTimes());
        DrivingParams.getInstance().getUserInfo().setUserId("42");
        assertEquals(3, p.getShowTimes());
        // teardown through the registered self-driving API drops the instance
        new SelfDrivingApiImpl().destroy();
        // After destroy the singleton field is null, and getInstance builds a new instance with
        // its preferences loaded.
        assertNull(SelfDrivingPreferences.instance);
        assertFalse(SelfDrivingPreferences.getInstance(ctx).prefs == null);
    }

    @Test
    public void naviPrefsRemoveEmptySetsAndClampCounts() {
        NaviPrefs prefs = NaviPrefs.getInstance(ctx);
        prefs.setPhotosUrlDay(new HashSet<>(Collections.singleton("a")));
        assertEquals(Collections.singleton("a"), prefs.getPhotosUrlDay());
        // An empty set removes the stored entry, so the getter returns null rather than an empty
        // set.
        prefs.setPhotosUrlDay(Collections.<String>emptySet());
        assertNull(prefs.getPhotosUrlDay());
        // Negative counts are clamped to 0.
        prefs.setTouchToCloseGuideTimes(-3);
        assertEquals(0, prefs.getTouchToCloseGuideTimes());
    }

    @Test
    public void mapVendorFallsBackToPreferred() throws Exception {
        // A given vendor is returned as is; with neither a vendor nor a context, the choice falls
        // back to DIDI.
        assertEquals(MapVendor.GOOGLE, MapTypeHelper.getMapVendor(MapVendor.GOOGLE, ctx));
        assertEquals(MapVendor.DIDI, MapTypeHelper.getMapVendor(null, null));
        assertEquals("", MapTypeHelper.getNaviFeature());
        toggles("{\"didimap_android_hwi_navi_feature_toggle\": {\"NAVI_FEATURE\": \"lane\"}}");
        assertEquals("lane", MapTypeHelper.getNaviFeature());
    }
}
