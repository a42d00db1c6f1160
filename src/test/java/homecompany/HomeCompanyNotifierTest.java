/*
 * Tests HomeCompanyNotifier's delivery of home and company change events. An event raised on a
 * background thread reaches each listener once, on the main looper, and only after that looper
 * runs. Adding the same listener twice delivers once, a removed listener hears nothing more, and a
 * listener may remove itself while being told. Recorder logs each event's name and the looper it
 * ran on.
 */
package homecompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.sdk.poibase.model.RpcPoi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeCompanyNotifierTest {

    /**
     * Records the looper of the calling thread with each event, so the test can check where
     * delivery happened.
     */
    static class Recorder implements HomeCompanyChangeListener {
        final List<String> events = new ArrayList<>();
        Looper looper;

        private void add(String e) {
            events.add(e);
            looper = Looper.myLooper();
        }

        @Override public void onHomeAndCompanyChanged(RpcPoi home, RpcPoi company) { add("both"); }
        @Override public void onHomeChanged(RpcPoi home) { add("home"); }
        @Override public void onCompanyChanged(RpcPoi company) { add("company"); }
        @Override public void onCompanyDeleted() { add("companyDeleted"); }
        @Override public void onHomeDeleted() { add("homeDeleted"); }
        @Override public void onHomeAndCompanyDeleted() { add("bothDeleted"); }
    }

    @Test
    public void backgroundEventReachesEachListenerOnceOnMainThread() throws Exception {
        HomeCompanyNotifier notifier = new HomeCompanyNotifier();
        Recorder a = new Recorder();
        Recorder b = new Recorder();
        notifier.addListener(a);
        // Adding a twice is expected to still deliver each event to it only once.
        notifier.addListener(a);
        notifier.addListener(b);

        Thread t = new Thread(() -> notifier.notifyHomeChanged(new RpcPoi()));
        t.start();
        t.join();
        // After the background thread has finished, nothing has arrived yet, so delivery is posted
        // to the main looper.
        assertEquals(0, a.events.size());
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("home"), a.events);
        assertEquals(List.of("home"), b.events);
        assertSame(Looper.getMainLooper(), a.looper);

        notifier.removeListener(b);
        // Called from the test thread, which Robolectric runs as the main thread, these events are
        // expected to reach a without idling the looper.
        notifier.notifyHomeAndCompanyDeleted();
        notifier.notifyCompanyChanged(null);
        assertEquals(List.of("home", "bothDeleted", "company"), a.events);
        // b was removed, so it keeps only its first event.
        assertEquals(1, b.events.size());

        // a listener may remove itself while it is told
        notifier.addListener(new Recorder() {
            @Override public void onCompanyDeleted() { notifier.removeListener(this); }
        });
        notifier.notifyCompanyDeleted();
        assertEquals("companyDeleted", a.events.get(3));
    }
}
