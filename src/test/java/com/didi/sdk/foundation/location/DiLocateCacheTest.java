/*
 * Saves a driver position and reads it back through the cache singleton. The cache is expected to
 * answer only when fine location permission is granted and the stored save time is neither too old
 * nor in the future. A dropped position is overwritten in storage with an empty string. setUp
 * clears the value cache so that reads do not see values from an earlier test.
 */
package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.didichuxing.bigdata.dp.locsdk.AnrCacheValueManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiLocateCacheTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AnrCacheValueManager.getInstance().clear();
    }

    @Test
    public void positionComesBackWithPermissionOnly() {
        DiLocateCache cache = DiLocateCache.getInstance();
        cache.saveDriverPosition(39.9, 116.4);
        assertNull(cache.getDriverPosition());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Cleared again after the grant, so the read does not reuse a value cached before it.
        AnrCacheValueManager.getInstance().clear();
        DiLocateCache.LocalCachedLocation pos = cache.getDriverPosition();
        assertEquals(39.9, pos.lat, 0);
        assertEquals(116.4, pos.lng, 0);
    }

    @Test
    public void positionOlderThanHalfAnHourOrFromTheFutureIsDropped() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DiLocateCache cache = DiLocateCache.getInstance();
        // A save time of now minus MAX_AGE_MS is at least MAX_AGE_MS old by the time of the read,
        // so the limit itself counts as too old. The -60000 age puts the save time a minute in the
        // future.
        for (long age : new long[]{DiLocateCache.MAX_AGE_MS, -60_000}) {
            JSONObject json = new JSONObject();
            json.put(DiLocateCache.LocalCachedLocation.DRIVER_POSITION_LAT, 1.0);
            json.put(DiLocateCache.LocalCachedLocation.DRIVER_POSITION_LNG, 2.0);
            json.put(DiLocateCache.LocalCachedLocation.DRIVER_POSITION_SAVE_TIME, System.currentTimeMillis() - age);
            cache.data.put(DiLocateCache.DRIVER_POSITION, json.toString());
            assertNull(cache.getDriverPosition());
            // The default "x" would come back if the key had been removed, so "" shows the entry
            // was overwritten with an empty string.
            assertEquals("", cache.data.get(DiLocateCache.DRIVER_POSITION, "x"));
        }
    }
}
