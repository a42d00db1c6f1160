/*
 * Checks the ActivityRouteService registered in ServiceRegistry, which is an ActivityRouter. The
 * first test covers its class checks on activities and how it tracks the current and top activity
 * as Robolectric moves one through its lifecycle. The others cover the screens it starts and the
 * intents it builds for launcher, restart, order serving, trip end and the privacy-rejected home.
 */
package z80;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.ActivityRouteService;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import l0.ServiceRegistry;

/** The Activity router, found as the ActivityRouteService in the service registry. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRouterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fetched per test instance from the shared registry, so every test uses whatever router is
     * registered there.
     */
    private final ActivityRouteService router = ServiceRegistry.getInstance().getService(ActivityRouteService.class);

    @Test
    public void classChecksAndScreensStarted() {
        assertTrue(router instanceof ActivityRouter);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity counts as both main and home but not as the start screen.
        assertTrue(router.isMainActivity(main.get()) && router.isHomeActivity(main.get()));
        assertFalse(router.isStartActivity(main.get()));
        // While resumed, the same activity is both current and top.
        assertSame(main.get(), router.getCurrentActivity());
        assertSame(main.get(), router.getTopActivity());
        assertFalse(router.isHiddenOrInBackground(main.get()));
        main.pause().stop();
        // After pause and stop there is no current activity, and MainActivity reads as hidden or
        // in background.
        assertNull(router.getCurrentActivity());
        assertTrue(router.isHiddenOrInBackground(main.get()));

        router.startSplash(app, null);
        // Robolectric records started intents, and getNextStartedActivity takes them off in order,
        // so each is read once.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // launchStart reports true here and starts StartActivity.
        assertTrue(router.launchStart(app, null));
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void intentsAimAtTheirScreens() {
        Intent launcher = router.createLauncherIntent(app);
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_LAUNCHER));
        // A launcher intent carries CATEGORY_LAUNCHER and FLAG_ACTIVITY_NEW_TASK, the flag Android
        // needs to start an activity from a non-Activity context.
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent restart = router.createRestartIntent(app);
        // The restart intent has exactly these two flags, so the new screen starts in a cleared
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        Bundle extras = new Bundle();
        extras.putString("params_oid", "fromExtras");
        extras.putInt("k", 1);
        Intent serving = router.createOrderServingIntentForOrder(app, "o1", extras);
        assertEquals(OrderServingActivity.class.getName(), serving.getComponent().getClassName());
        // params_oid from the extras wins over the o1 argument, and other extras such as k are
        // copied too.
        assertEquals("fromExtras", serving.getStringExtra("params_oid"));
        assertEquals(1, serving.getIntExtra("k", 0));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // From an Activity with null extras, the intent has no flags at all.
        assertEquals(0, router.createOrderServingIntentForOrder(start, "o1", null).getFlags());

        Intent tripEnd = router.createTripEndIntentForOrder(app, 3, "o2", "t2");
        assertEquals("o2", tripEnd.getStringExtra("params_oid"));
        // The order id goes under params_oid and the first int argument under scene.
        assertEquals(3, tripEnd.getIntExtra("scene", 0));
    }

    @Test
    public void privacyRejectedHomeKeepsExtrasAndClosesCaller() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("why", "declined");
        router.showPrivacyRejectedHome(start, extras);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(PrivacyProtocolRejectedHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("declined", next.getStringExtra("why"));
        // The extras are copied to the new intent and the calling activity is finished.
        assertTrue(start.isFinishing());
    }
}
