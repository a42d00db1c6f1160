/*
 * Checks how tracker contexts fill shared config and driver info, and how the timed cache drops
 * old samples. The driver helper builds a fixed context whose app source and business type can
 * vary, so one test can compare a hitchhiking driver with a normal one. KopConfig holds static
 * values that applyTrackerContext and applyEnvContext fill in. TrackerInfo is an instance that
 * updateFrom refills on each call.
 */
package d50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.model.TimedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/** Tracker state: contexts fill the gateway settings and the driver's ids; the cache keeps only fresh samples. */
@RunWith(RobolectricTestRunner.class)
public class TrackerStateTest {

    /**
     * Every getter returns a constant except app source and business type, so tests differ only in
     * those two.
     */
    private static ITrackerContext driver(final AppSource source, final int bizType) {
        return new ITrackerContext() {
            public String getAppKey() { return "key"; }
            public String getAppSecret() { return "secret"; }
            public String getToken() { return "tok"; }
            public String getDriverId() { return "123"; }
            public int getBizType() { return bizType; }
            public int getDataSourceType() { return 1; }
            public Country getCountry() { return new Country("CN"); }
            public GPSCoordinate getGPSCoordinate() { return new GPSCoordinate("gcj02"); }
            public AppSource getAppSource() { return source; }
        };
    }

    @Test
    public void contextsFillGatewayAndDriverIds() {
        KopConfig.applyTrackerContext(driver(AppSource.DIDI_DRIVER, 1));
        KopConfig.applyEnvContext(new IEnvContext() {
            public String getUrlKop() { return "http://localhost/kop?"; }
            public Map<String, String> getKopHeaders() { return Collections.singletonMap("h", "v"); }
        });
        assertEquals("key", KopConfig.getAppKey());
        assertEquals("http://localhost/kop?", KopConfig.getUrlKop());
        // The header map from the environment context is expected to be readable afterwards
        // through KopConfig.
        assertEquals("v", KopConfig.getKopHeaders().get("h"));

        TrackerInfo info = new TrackerInfo();
        // A hitchhiking source and business type give the driver id a C prefix, so 123 becomes
        // C123.
        info.updateFrom(driver(AppSource.DIDI_HITCHHIKING, Constants.AppBizType.HITCHHIKING), null);
        assertEquals("C123", info.getFullDriverId());
        // a later update that is no hitchhiking drops the prefix
        info.updateFrom(driver(AppSource.DIDI_DRIVER, 1), null);
        assertEquals("123", info.getFullDriverId());

        Context context = RuntimeEnvironment.getApplication();
        // Saving is expected to write country and coordinate type to preferences, so CN reads back
        // and the coordinate check matches.
        info.saveToPrefs(context);
        assertEquals("CN", info.getCountryFromPrefs(context));
        assertTrue(info.isCoordinateSame(context));
    }

    @Test
    public void cacheDropsExpiredSamplesAndChecksTheNewest() {
        long now = System.currentTimeMillis();
        // With a 60 s window, a sample 120 s old is dropped when added while one 1 s old stays, so
        // the size goes to 1 and then 2.
        CacheCollection<TimedData> cache = new CacheCollection<>(60_000);
        cache.add(new TimedData(now - 120_000));
        cache.add(new TimedData(now - 1_000));
        assertEquals(1, cache.size());
        cache.add(new TimedData(now));
        assertEquals(2, cache.size());
        // the oldest kept sample is 1 s old, the newest is fresh
        assertFalse(cache.isLatestExpired(500));
    }
}
