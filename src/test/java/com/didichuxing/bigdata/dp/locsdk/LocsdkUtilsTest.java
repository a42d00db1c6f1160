/*
 * Robolectric tests for the location SDK's static helpers. They cover splitting the network
 * operator code with a remembered fallback, the source type lookup, permission gating of locating,
 * validity and mock checks on system fixes, and the cached provider state. setUp resets the shared
 * singletons and statics these helpers read, so results do not depend on test order.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocsdkUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The ANR value cache, the last valid operator pair and the permission switch are
        // process-wide state. Clearing them keeps one test's values from leaking into the next;
        // for example, a pair left over from another test would let the fallback check below pass
        // without being exercised.
        AnrCacheValueManager.getInstance().clear();
        Utils.lastValidMccSid = null;
        PermissionSwitchUtils.getInstance().setSwitchEnabled(true);
    }

    @Test
    public void operatorSplitsIntoMccAndMnc() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperator("46001");
        // With operator "46001" the first three characters become the first element and the
        // remaining two the second, giving {"460", "01"}.
        assertArrayEquals(new String[]{"460", "01"}, Utils.getMccMnc(app));
        // A later unknown operator falls back to the last valid pair.
        shadowOf(tm).setNetworkOperator("");
        assertArrayEquals(new String[]{"460", "01"}, Utils.getMccMnc(app));
    }

    @Test
    public void sourceTypeOfAnUnlistedPackageIsOne() {
        // The test application's own package is expected to map to source type "1".
        assertEquals("1", e4.SourceTypeUtil.getSourceType(app));
    }

    @Test
    public void locatingFollowsTheSystemPermission() {
        Config.sPermissionStrategy = Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
        // No location permission is granted yet, so both checks must refuse under the
        // all-permissions strategy.
        assertFalse(Utils.canLocate(app));
        assertFalse(Utils.isBackgroundLocationAllowed(app));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(Utils.canLocate(app));
        assertTrue(Utils.isBackgroundLocationAllowed(app));
        // Turning the in-app switch off blocks locating under the all-permissions strategy. The
        // system-only strategy then allows it again with the switch still off.
        PermissionSwitchUtils.getInstance().setSwitchEnabled(false);
        assertFalse(Utils.canLocate(app));
        Config.sPermissionStrategy = Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED;
        assertTrue(Utils.canLocate(app));
    }

    @Test
    public void systemLocationValidityAndMock() {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        // A new Location has latitude and longitude 0, which the check rejects. 40/116 passes, and
        // a longitude of 181 is out of range and fails.
        assertFalse(Utils.isValidSystemLocation(loc));
        loc.setLatitude(40);
        loc.setLongitude(116);
        assertTrue(Utils.isValidSystemLocation(loc));
        loc.setLongitude(181);
        assertFalse(Utils.isValidSystemLocation(loc));
        // The two-argument call reports no mock on an unflagged fix. After setMock(true), the
        // three-argument form with true reports it, while the device-wide mock setting still reads
        // as off.
        assertFalse(MockLocationChecker.checkMockLocation(app, loc));
        loc.setMock(true);
        assertTrue(MockLocationChecker.checkMockLocation(app, loc, true));
        assertFalse(Utils.isMockLocationAllowed(app));
    }

    @Test
    public void providerStateIsAskedOnceAndCached() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(LocationManagerWrapper.getInstance().isProviderEnabled(app, LocationManager.GPS_PROVIDER));
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // This still answers true though the provider is now disabled, showing the wrapper caches
        // its first answer for GPS.
        assertTrue(LocationManagerWrapper.getInstance().isProviderEnabled(app, LocationManager.GPS_PROVIDER));
        // the location SDK's set-up readies the Wi-Fi wrapper
        com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl.getInstance(app);
        // With no scan results in the shadow Wi-Fi manager, the list comes back empty rather than
        // null.
        assertTrue(WifiManagerWrapper.getInstance().getScanResults().isEmpty());
    }
}
