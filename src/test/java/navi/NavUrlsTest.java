/*
 * Checks NavUrls, whose static base URL and endpoint fields are rebuilt by switchEnv for each
 * UrlEnv. A "hawaii_use_test_url" entry with test_url_ip in the config file overrides the base
 * chosen for the environment. applyUrls rebuilds the fields from the current settings.
 */
package navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.map.constant.UrlEnv;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavUrlsTest {

    @After
    public void tearDown() {
        // Cleared so that the test URL override does not reach later tests.
        System.clearProperty("apollo.file");
    }

    @Test
    public void switchEnvRebuildsEveryBaseDerivedEndpoint() {
        // KE_QI uses altApiBaseUrl, and each endpoint is that base plus its own path.
        NavUrls.switchEnv(UrlEnv.KE_QI);
        assertEquals(NavUrls.altApiBaseUrl, NavUrls.baseUrl);
        assertFalse(NavUrls.isHuaXiaoZhu);
        assertEquals("https://api-alt.example/navi/v1/route/", NavUrls.DidiPassengerRouteUrl);
        assertEquals("https://api-alt.example/navi/v1/driver/order/didiroute/", NavUrls.DidiSelfDriveForHotMapUrl);
        assertEquals("https://api-alt.example/navi/v1/driver/didiroute/", NavUrls.DidiRouteUrl);

        // HUA_XIAO_ZHU sets the flag and moves routes onto the nav-api base, including a separate
        // orderroute path for drivers.
        NavUrls.switchEnv(UrlEnv.HUA_XIAO_ZHU);
        assertTrue(NavUrls.isHuaXiaoZhu);
        assertEquals("https://nav-api.example/navi/v1/route/", NavUrls.DidiPassengerRouteUrl);
        assertEquals("https://nav-api.example/navi/v1/driver/orderroute/", NavUrls.DidiDriverRouteRequestUrl);

        // With no environment, the base falls back to the nav-api host.
        NavUrls.switchEnv(null);
        assertEquals("https://nav-api.example", NavUrls.baseUrl);
    }

    @Test
    public void testToggleWinsOverEnv() throws Exception {
        File f = File.createTempFile("apollo", ".json");
        f.deleteOnExit();
        // test_url_ip replaces both baseUrl and dolphinBaseUrl, and the derived endpoints are
        // built from it.
        Files.write(f.toPath(), "{\"hawaii_use_test_url\": {\"test_url_ip\": \"http://localhost:8080\"}}".getBytes());
        System.setProperty("apollo.file", f.getPath());
        NavUrls.switchEnv(UrlEnv.HONG_HU);
        assertEquals("http://localhost:8080", NavUrls.baseUrl);
        assertEquals("http://localhost:8080", NavUrls.dolphinBaseUrl);
        assertEquals("http://localhost:8080/navi/v1/driver/order/didiroute/", NavUrls.DidiSelfDriveForHotMapUrl);

        // Without test_url_ip, rebuilding after the HONG_HU switch gives the test-api base.
        Files.write(f.toPath(), "{\"hawaii_use_test_url\": {}}".getBytes());
        NavUrls.applyUrls(false);
        assertEquals("https://test-api.example", NavUrls.baseUrl);
    }
}
