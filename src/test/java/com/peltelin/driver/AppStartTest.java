/*
 * The test needs the application to be created and its key-value store and map HTTP client to be
 * ready first. It then builds the launcher activity from a MAIN/LAUNCHER intent. While a screen
 * finishes, it takes the next started intent from the application's shadow and builds that
 * activity, for up to ten hops. Any splash screen gets time to finish first. The visible texts of
 * the final screen are dumped to standard output, and the final screen must be StartActivity with
 * the app name as its title.
 */
package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.startpage.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does (its Application, then the launcher Activity), follows each started
 * Activity to the first screen that stays, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherLeadsToStartPage() throws InterruptedException {
        assertNotNull(DriverApplication.getInstance());
        assertTrue(q50.KvStore.initialized && y4.MapHttpClient.isAvailable());
        Activity screen = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // settle runs before isFinishing is read, so a splash screen that is still waiting gets
        // its chance to finish. The cap of 10 hops stops a chain of screens that keep closing.
        for (int hops = 0; hops < 10 && settle(screen).isFinishing(); hops++) {
            // Each getNextStartedActivity call removes that intent from the shadow's queue, so
            // each hop sees only the newest start.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("screen " + screen.getClass().getSimpleName() + " closed without a next one", next);
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        StringBuilder shown = new StringBuilder();
        // The walk starts at the decor view, so text from the whole window is included, not just
        // the content layout.
        describe(screen.getWindow().getDecorView(), shown);
        System.out.println("First screen: " + screen.getClass().getName() + "\n" + shown);
        assertEquals(StartActivity.class, screen.getClass());
        assertEquals(screen.getString(R.string.app_name),
                ((TextView) screen.findViewById(R.id.start_title)).getText().toString());
    }

    /** The splash screen goes on once its picture lookup answers on the main thread. */
    private static Activity settle(Activity screen) throws InterruptedException {
        // This polls only while the screen is a SplashActivity that has not finished: up to 300
        // rounds of idling the main looper and sleeping 10 ms. Any other screen returns at once.
        for (int i = 0; i < 300 && screen instanceof SplashActivity && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A missing class turns into an AssertionError, so the test fails with the name of the
            // cause.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void describe(View view, StringBuilder out) {
        // Views that are not VISIBLE, whether INVISIBLE or GONE, are skipped with their whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses of TextView, such as buttons, are listed under their own simple class name;
        // empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
