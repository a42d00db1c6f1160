/*
 * Checks the state that application start leaves in place for each Robolectric test. Both
 * app-context holders are expected to point at the Application. The tracker is expected to have
 * its app id, its provider and a global parameter. Global settings and a config module are
 * expected to be committed. The last test calls init(null) on the tracker singleton, which changes
 * state that the other tests read.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.didi.sdk.business.api.OmegaTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import v60.ConfigStore;
import v60.DefaultModule;
import v60.GlobalSettings;

/** What DriverApplication.onCreate sets going: app context, tracker, global settings. */
@RunWith(RobolectricTestRunner.class)
public class StartWiringTest {

    @Test
    public void appContextIsTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, gl0.AppContext.getAppContext());
        assertSame(app, appcontext.ContextHolder.getContext());
        Context activityLike = new android.content.ContextWrapper(app);
        // Initialising with a wrapper instead of the Application is expected to leave the held
        // context as the Application.
        gl0.AppContext.init(activityLike);
        assertSame(app, gl0.AppContext.getAppContext());
    }

    @Test
    public void trackerIsSetAndEventsPassOnWithGlobalParam() {
        assertEquals("com.peltelin.driver.fictitious", OmegaTracker.getInstance().getTrackerAppId());
        assertEquals("com.peltelin.driver", OmegaTracker.getInstance().getConfig().appProvider.packageName());
        // An event sent through the res tracker is expected to land in the recorded list with its
        // own attributes plus a source_type global of 2.
        res.OmegaTracker.INSTANCE.trackEvent("direct_ev", Collections.<String, Object>singletonMap("k", "v"));
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        OmegaTracker.Event last = events.get(events.size() - 1);
        assertEquals("direct_ev", last.id);
        assertEquals("v", last.attrs.get("k"));
        assertEquals(2, last.globals.get("source_type"));
    }

    @Test
    public void globalSettingsAreCommittedToTheModule() {
        assertTrue(GlobalSettings.logging && GlobalSettings.cache && GlobalSettings.retry && GlobalSettings.tracing);
        assertEquals(10_000L, GlobalSettings.timeoutMillis);
        // Reads the last module in the store's list, which is taken to be the one that start
        // committed.
        DefaultModule module = (DefaultModule) ConfigStore.modules.get(ConfigStore.modules.size() - 1);
        Map<String, Object> values = module.getValues();
        assertEquals("64:99fb::", values.get("host"));
        assertEquals(1, values.get("retries"));
        assertEquals(true, values.get("secure"));
        // The module holds six values in all, of which host, retries and secure are checked.
        assertEquals(6, values.size());
    }

    @Test
    public void trackerBeforeInitHasNoAppId() {
        // Calling init with null is expected to leave no app id.
        OmegaTracker.getInstance().init(null);
        assertNull(OmegaTracker.getInstance().getTrackerAppId());
    }
}
