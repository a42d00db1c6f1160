/*
 * Exercises the UtilsFunction helpers used by the navigation UI: distance and duration text,
 * coordinate checks and distances, current location, screen size and bitmaps, click throttles, the
 * payment page intent and speech items. It also covers the presenter's own click throttle.
 * UtilsFunction caches screen width and height in static fields, so tearDown resets both to 0 to
 * keep tests independent. Time-based checks move the Robolectric clock instead of sleeping.
 */
package navui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pelverio.UtilsFunction;
import presenter.SimpleOrangePresenter;
import speech.SpeechItem;

/** Nav text, distances, current location, screen and bitmaps, click throttles, payment page and speech items. */
@RunWith(RobolectricTestRunner.class)
public class NavTextAndUtilsTest {
    private final Application ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        UtilsFunction.screenWidth = 0;
        UtilsFunction.screenHeight = 0;
    }

    @Test
    public void navTextFormats() {
        // Metres to kilometres: 12345 gives 12.3 with one decimal. A whole result such as 5000
        // drops the decimal, 123456 shows no decimal either, and a negative input gives 0.
        assertEquals("12.3", UtilsFunction.formatDistance(12345));
        assertEquals("5", UtilsFunction.formatDistance(5000));
        assertEquals("123", UtilsFunction.formatDistance(123456));
        assertEquals("0", UtilsFunction.formatDistance(-5));
        // Seconds to minutes: 150 gives 2.5, 177 gives 3, and 0 still shows 1.
        assertEquals("2.5", UtilsFunction.formatDurationValue(150));
        assertEquals("3", UtilsFunction.formatDurationValue(177));
        assertEquals("1", UtilsFunction.formatDurationValue(0));
        // The unit is picked from the value: 90 gets the hour text and 30 the minute text, even
        // with a null context.
        assertEquals("小时", UtilsFunction.getTimeUnit(ctx, 90, false));
        assertEquals("分钟", UtilsFunction.getTimeUnit(null, 30, false));
        // The arrival text comes back split into two parts.
        assertEquals(2, UtilsFunction.formatArrivalTime("预计", 30).length);
    }

    @Test
    public void distancesAndValidity() {
        LatLng a = new LatLng(39.0, 116.0);
        LatLng b = new LatLng(39.01, 116.0);
        // 0.01 degree of latitude is about 1112 m, and the quick approximation must agree with the
        // exact distance within 1 m here.
        assertEquals(1112, UtilsFunction.distanceMeters(116.0, 39.0, 116.0, 39.01), 2);
        assertEquals(UtilsFunction.distanceBetween(a, b), UtilsFunction.approxDistance(a, b), 1);
        // A point almost at 0,0 counts as invalid, as does a latitude beyond 90; a null LatLng is
        // also reported invalid.
        assertFalse(UtilsFunction.isValidCoordinate(0.0000001, 0));
        assertFalse(UtilsFunction.isValidCoordinate(91, 10));
        assertTrue(UtilsFunction.isValidCoordinate(39, 116));
        assertFalse(UtilsFunction.isValidLatLng(new LatLng(0, 0)));
        assertTrue(UtilsFunction.isInvalidLatLng(null));
    }

    @Test
    public void currentLocationIsTheLatestFixOrNull() {
        // Without the fine location permission, no location is returned.
        assertNull(UtilsFunction.getCurrentLocation(ctx));
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final List<DIDILocation> fixes = new ArrayList<>();
        DIDILocationListener listener = new DIDILocationListener() {
            @Override public void onLocationChanged(DIDILocation location) { fixes.add(location); }
            @Override public void onLocationError(int error, ErrInfo errInfo) { }
            @Override public void onStatusUpdate(String name, int status, String message) { }
        };
        UtilsFunction.startLocationUpdates(ctx, DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY, listener);
        // the location manager takes requests on the main thread
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // One simulated GPS fix at 39.9, 116.4 stamped with the current time must reach the
        // listener exactly once and become both the current and the last known location.
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(39.9);
        loc.setLongitude(116.4);
        loc.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(loc);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
        LatLng now = UtilsFunction.getCurrentLocation(ctx);
        assertEquals(39.9, now.latitude, 1e-9);
        assertEquals(116.4, UtilsFunction.getLastKnownLatLng(ctx).longitude, 1e-9);
        UtilsFunction.removeLocationListener(ctx, listener);
        // The main looper is idled again so the removal request is handled before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void screenAndBitmaps() {
        // Screen width is expected to be the shorter side of the display.
        int w = UtilsFunction.getScreenWidth(ctx);
        assertEquals(Math.min(ctx.getResources().getDisplayMetrics().widthPixels,
                ctx.getResources().getDisplayMetrics().heightPixels), w);
        float density = ctx.getResources().getDisplayMetrics().density;
        // 20dp margin and 56dp reserved, the rest in items of 50px
        int expected = (int) ((w - (int) (20 * density + 0.5f) - (int) (56 * density + 0.5f)) / 50f + 0.5f);
        assertEquals(expected, UtilsFunction.calcItemCount(ctx, 50f));
        Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Rounding the corners keeps the source size.
        Bitmap round = UtilsFunction.roundCorners(src, 4);
        assertEquals(40, round.getWidth());
        assertEquals(20, UtilsFunction.roundTopCorners(src, 4).getHeight());
        // on the manufacturer that re-reads each time, a missing context keeps the cached size
        String maker = Build.MANUFACTURER;
        // MANUFACTURER is a static field shared with other code, so it is swapped by reflection
        // and restored in finally.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "huawei");
        try {
            // With a null context, the cached width and height come back rather than 0.
            assertEquals(w, UtilsFunction.getScreenWidth(null));
            assertEquals(UtilsFunction.screenHeight, UtilsFunction.getScreenHeight(null));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    @Test
    public void clickThrottles() {
        // The clock is first moved 10 s forward so that no earlier call counts as recent.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // The first call passes, and an immediate second call is flagged as repeated.
        assertFalse(UtilsFunction.isRepeatedCall());
        assertTrue(UtilsFunction.isRepeatedCall());
        assertFalse(UtilsFunction.isThrottledShort());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        // After 1.1 s, the repeated-call window has passed again.
        assertFalse(UtilsFunction.isRepeatedCall());
        // the short window runs on its own clock: the repeated-call pass above did not restart it
        assertTrue(UtilsFunction.isThrottledShort());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertFalse(UtilsFunction.isThrottledShort());
        assertFalse(UtilsFunction.isThrottledLong());
        // isThrottledLong passes once and is still throttled 7 s later.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
        assertTrue(UtilsFunction.isThrottledLong());
        SimpleOrangePresenter.lastClickTime = System.currentTimeMillis() - 1500;
        assertFalse(SimpleOrangePresenter.isCalledTooFrequently());
        SimpleOrangePresenter.lastClickTime -= 500;
        assertTrue(SimpleOrangePresenter.isCalledTooFrequently());
    }

    @Test
    public void paymentPageAndSpeechItems() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The payment page is opened as an ACTION_VIEW intent with the unidriver scheme, read back
        // from the shadow activity.
        UtilsFunction.openPaymentCodePage(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("unidriver", intent.getData().getScheme());
        assertEquals("hi", UtilsFunction.createSpeechItem("hi").text);
        SpeechItem start = UtilsFunction.createStartNaviSpeech();
        // The start speech points at a file that must exist among the app assets.
        assertNotNull(ctx.getAssets().open(start.filePath));
    }
}
