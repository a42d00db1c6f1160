/*
 * Checks small navigation UI pieces one at a time: the road-condition bar's car marker, the
 * rounded image view, toasts, turn icon loading, the spin animation, the assistant alarm's push
 * monitor, event tracking and sampling, a device info shim and spherical geometry helpers. The
 * tests read the views' package-visible fields directly. The toast test restores passenger mode
 * and the toast handler in finally, because both are static.
 */
package navui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.didi.map.widget.RoundImageView;
import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.foundation.push.didi.connection.PushStateMonitor;
import com.peltelin.driver.order_serving.serving.component.map.widgets.MapRoadConditionsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import assist.AssistAlarmManager;
import n8.DeviceInfoUtil;
import n8.Sampling;
import n8.ToastUtil;
import n8.TurnIconLoader;
import toast.ToastHandler;
import toast.ToastProvider;
import x7.GeoMath;
import x7.NavStatReporter;
import x7.SpinAnimation;

/** Road-condition bar, rounded image, nav toasts, turn icons, spin, assistant alarm, events, device shim, spherical math. */
@RunWith(RobolectricTestRunner.class)
public class NavUiWidgetsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void roadBarClampsPercentAndPaintsBlocks() {
        MapRoadConditionsView v = new MapRoadConditionsView(ctx);
        // Layout alone is expected to make the colour blocks valid and to set the car's starting
        // position.
        v.layout(0, 0, 100, 400);
        assertTrue(v.colorBlockValid);
        float begin = v.carBeginY;
        // Percent is clamped to 0..1. An input of 1.4 becomes 1 and moves the car and its base up
        // by the full travel range, while -0.2 puts the car back at its start.
        v.setCarPercent(1.4f);
        assertEquals(1f, v.carPercent, 0f);
        assertEquals(begin - v.carTravelRange, v.carTop, 0.01f);
        assertEquals(v.carBaseTop - v.carTravelRange, v.carBaseRect.top, 0.01f);
        v.setCarPercent(-0.2f);
        assertEquals(begin, v.carTop, 0.01f);
        v.setCarPercent(0.5f);
        // reset returns the percent to 0 even after it was set to 0.5.
        v.reset();
        assertEquals(0f, v.carPercent, 0f);
        v.setCarGray(true);
        assertTrue(v.grayCar);
        v.hide();
        assertFalse(v.isViewVisible());
        v.show();
        assertEquals(View.VISIBLE, v.getVisibility());
    }

    @Test
    public void roundImageClipsWithItsRadius() {
        RoundImageView v = new RoundImageView(ctx);
        assertEquals(4f, v.radius, 0.5f);
        v.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 40, 40);
        // The draw comes after measure and layout, so the clip path is built for a 40 by 40 view.
        v.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        assertNotNull(v.roundPath);
        // Changing the radius drops the built path, so the next draw rebuilds it with the new
        // radius.
        v.setRadius(10f);
        assertEquals(10f, v.radius, 0f);
        assertNull(v.roundPath);
    }

    @Test
    public void toastsShowTextOrNothing() {
        // Empty text shows no toast at all.
        ToastUtil.showSighToast(ctx, "");
        assertNull(ShadowToast.getLatestToast());
        ToastUtil.showConfirmToast(ctx, "saved");
        // The confirm toast uses a custom view, and its message text view holds the text.
        TextView msg = ShadowToast.getLatestToast().getView().findViewById(com.didi.nav.sdk.common.R.id.tv_msg);
        assertEquals("saved", msg.getText().toString());

        final List<String> handled = new ArrayList<>();
        ToastProvider.getInstance().setToastHandler(new ToastHandler() {
            @Override public void showSighToast(Context c, String text, int d) { handled.add("sigh " + text); }
            @Override public void showConfirmToast(Context c, String text, int d) { handled.add("ok " + text); }
        });
        ToastUtil.setPassengerMode(true);
        try {
            // the handler is read once when ToastUtil loads; it is set after that here
            ToastUtil.showSighToast(ctx, "late");
            assertTrue(handled.isEmpty());
            assertEquals("late", ((TextView) ShadowToast.getLatestToast().getView()
                    .findViewById(com.didi.nav.sdk.common.R.id.tv_msg)).getText().toString());
        } finally {
            ToastUtil.setPassengerMode(false);
            ToastProvider.getInstance().setToastHandler(null);
        }
    }

    @Test
    public void turnIconsComeFromTheirFolders() {
        TurnIconLoader loader = new TurnIconLoader(ctx);
        Bitmap normal = loader.getNormalTurnIcon("turn_left");
        Bitmap big = loader.getBigTurnIcon("turn_left");
        // The big icon is wider than the normal one, and an unknown name gives null.
        assertTrue(big.getWidth() > normal.getWidth());
        assertNull(loader.getNormalTurnIcon("no_such_icon"));
    }

    @Test
    public void spinTurnsForeverEvery1500ms() {
        Animation a = SpinAnimation.create();
        assertEquals(1500, a.getDuration());
        assertEquals(Animation.INFINITE, a.getRepeatCount());
        assertTrue(a.getInterpolator() instanceof LinearInterpolator);
    }

    @Test
    public void assistAlarmKeepsOneMonitor() {
        // Registering creates one push state monitor and registers it; cancelling unregisters it
        // and clears the field.
        AssistAlarmManager.registerAssistAlarm();
        assertNotNull(AssistAlarmManager.pushStateMonitor);
        assertTrue(PushStateMonitor.isRegistered());
        AssistAlarmManager.cancelAssistAlarm();
        assertNull(AssistAlarmManager.pushStateMonitor);
        assertFalse(PushStateMonitor.isRegistered());
    }

    @Test
    public void eventsAreTrackedAndSamplingBounds() {
        OmegaTracker.getInstance().clearRecordedEvents();
        // Events reach the tracker in call order, so index 0 is the sampled event and index 1 is
        // the route click.
        Sampling.newEvent("nav_evt").addAttr("a", 1).track();
        NavStatReporter.reportRouteClick("3", "r1");
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        assertEquals("nav_evt", events.get(0).id);
        assertEquals(1, events.get(0).attrs.get("a"));
        assertEquals("map_selfdriving_routeselection_route", events.get(1).id);
        assertEquals("r1", events.get(1).attrs.get("route_id"));
        // Sampling bounds: 100 per cent and 1000 per mille always pass, while 0 per cent and -1
        // per mille never do.
        assertTrue(Sampling.sampleInPerCent(100));
        assertFalse(Sampling.sampleInPerCent(0));
        assertTrue(Sampling.sampleInPerMille(1000));
        assertFalse(Sampling.sampleInPerMille(-1));
        assertEquals(Build.VERSION.SDK_INT, DeviceInfoUtil.getDeviceInt(ctx));
        // The device string is the manufacturer and the model joined by an underscore.
        assertEquals(Build.MANUFACTURER + "_" + Build.MODEL, DeviceInfoUtil.getDeviceString(ctx));
    }

    @Test
    public void sphericalMath() {
        assertEquals(3, GeoMath.clamp(5, 0, 3), 0);
        // Wrapping is half-open: 190 maps to -170, and the upper bound 180 itself maps to the
        // lower bound -180.
        assertEquals(-170, GeoMath.wrapInRange(190, -180, 180), 1e-9);
        assertEquals(-180, GeoMath.wrapInRange(180, -180, 180), 1e-9);
        // -30 mod 360 gives 330, a positive result, unlike Java's % operator, which would give
        // -30.
        assertEquals(330, GeoMath.positiveMod(-30, 360), 1e-9);
        // The Mercator projection and its inverse must round-trip 0.7.
        assertEquals(0.7, GeoMath.inverseMercatorY(GeoMath.mercatorY(0.7)), 1e-9);
        assertEquals(0.1, GeoMath.inverseHavTerm(0.6), 1e-9);
        // GeoMath and GeoUtil must agree here, both mapping 0.6 to 0.1.
        assertEquals(0.1, n8.GeoUtil.halfAngleTerm(0.6), 1e-9);
        // one degree of latitude along a meridian
        double h = GeoMath.havDistance(Math.toRadians(40), Math.toRadians(39), 0);
        // The expected 111195 m equals the radius times one degree in radians, which matches a
        // radius of about 6371 km.
        assertEquals(111195, GeoMath.centralAngleFromHav(h) * GeoMath.EARTH_RADIUS, 1);
        // Values that differ by 1e-7 count as equal.
        assertTrue(GeoMath.approxEquals(1.0, 1.0000001));
    }
}
