/*
 * Checks that the shared NotificationDispatcher instance hands its builder to a callback before
 * posting the notification, and later reports the tags of what was posted. The dispatch callback
 * has already run when dispatch returns, so the title set there appears on the notification posted
 * under the builder's tag with id 0. execute may call back later, so the test waits on a latch up
 * to five seconds before reading the pending tags.
 */
package s80;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationDispatcherTest {

    @Test
    public void dispatchLetsTheCallbackShapeTheNotificationThenShowsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationBuilders.ExtendedBuilder builder = new NotificationBuilders.ExtendedBuilder(app, "push");
        builder.setSmallIcon(android.R.drawable.stat_notify_sync);
        // This tag is the key both the shadow lookup and the pending list use.
        builder.tag = "order";
        List<Boolean> enabled = new ArrayList<>();
        // setBuilder returns the dispatcher so dispatch chains on it; the callback's first
        // argument arrives as true here.
        NotificationDispatcher.getInstance().setBuilder(builder).dispatch((enable, b, pendingIds) -> {
            enabled.add(enable);
            b.setContentTitle("new order");
        });
        assertEquals(List.of(true), enabled);
        assertEquals("new order", shadowOf(nm).getNotification("order", 0).extras.getString("android.title"));

        CountDownLatch later = new CountDownLatch(1);
        List<String> pending = new ArrayList<>();
        NotificationDispatcher.getInstance().execute((enable, b, pendingIds) -> {
            pending.addAll(pendingIds);
            later.countDown();
        });
        assertTrue(later.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("order"), pending);
    }
}
