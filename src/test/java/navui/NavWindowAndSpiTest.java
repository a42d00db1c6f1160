/*
 * Covers the navigation window state machine, the assistant's service hub and event loader, the
 * progress relay and the heat-nav provider loader. The hub, the event loader and the provider
 * loader find implementations marked with spi.ServiceProvider. The nested classes at the end are
 * those implementations, so the expected code 22, the recorded event string and the
 * TestEntranceProvider type all come from them.
 */
package navui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import b6.EventLoader;
import b6.EventSender;
import b6.ProgressReporter;
import b6.RequestCodeProvider;
import b6.ServiceHub;
import ixrozo.IxroZoEntranceProvider;
import ixrozo.IxroZoProviderLoader;
import navstatus.NavStatus;
import navstatus.NavStatusManager;

/** Nav window states, the assistant's SPI hub and event loader, the progress relay and the heat-nav loader. */
@RunWith(RobolectricTestRunner.class)
public class NavWindowAndSpiTest {

    @Test
    public void stateDecidesWindowPermissions() {
        // A new manager starts in the normal state, where both kinds of window may show.
        NavStatusManager m = new NavStatusManager();
        assertTrue(m.isNormalState());
        assertTrue(m.allowShowEventReportWindow(true));
        assertTrue(m.allowShowDynamicWindow());

        // In big-view state, the event report window is refused when the flag is true and allowed
        // when it is false. In MJO state it is refused either way, and dynamic windows are refused
        // too.
        m.changeState(NavStatus.STATE_BIGVIEW, "test");
        assertTrue(m.isBigViewState());
        assertFalse(m.allowShowEventReportWindow(true));
        assertTrue(m.allowShowEventReportWindow(false));

        m.changeState(NavStatus.STATE_MJO, "test");
        assertTrue(m.isMjoState());
        assertFalse(m.allowShowEventReportWindow(false));
        assertFalse(m.allowShowDynamicWindow());

        // The combined state answers true to both the voice-assist check and the POI-select check.
        m.changeState(NavStatus.STATE_POI_SELECT_AND_ASSIST, "test");
        assertTrue(m.isVoiceAssistState());
        assertTrue(m.isPoiSelectState());
        assertEquals("PoiAndAssistState", m.getStateName());

        // After navigation ends, a switch to MJO is not allowed.
        m.changeState(NavStatus.STATE_NAV_END, "test");
        assertTrue(m.isNavEndState());
        assertFalse(m.allowChangeToMJO());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void stateOutsideRangeThrows() {
        // State 7 lies outside the state table, and this surfaces as an array index exception.
        new NavStatusManager().changeState(7, "test");
    }

    @Test
    public void hubTakesLastProviderAndFallsBack() {
        ServiceHub hub = new ServiceHub();
        // both test providers are marked; the later one in class-name order wins
        assertEquals(22, hub.getRequestCode());
        // no downloader registered: the fallback says resources are there
        assertTrue(hub.getDownloadProvider().isDownLoad(RuntimeEnvironment.getApplication()));
        assertNull(hub.getServiceControl());
        // With the provider cleared, the request code falls back to -1.
        hub.requestCodeProvider = null;
        assertEquals(-1, hub.getRequestCode());
    }

    @Test
    public void eventLoaderSendsOnlyWithContext() {
        EventLoader loader = new EventLoader();
        Map<String, String> kr = new HashMap<>();
        kr.put("k", "v");
        RecordingSender.calls.clear();
        // A null context sends nothing; with a context, the arguments reach the sender in order.
        loader.reportEvent(null, 1, "code", 2, "refer", kr);
        assertTrue(RecordingSender.calls.isEmpty());
        loader.reportEvent(RuntimeEnvironment.getApplication(), 1, "code", 2, "refer", kr);
        assertEquals("1|code|2|refer|{k=v}", RecordingSender.calls.get(0));
    }

    @Test
    public void progressGoesToHeldListenerOnly() {
        // Clearing the static reference first sets up the no-listener case, where reporting does
        // nothing and isRunning is false.
        ProgressReporter.listenerRef = null;
        ProgressReporter.reportProgress(5);
        assertFalse(ProgressReporter.isRunning());
        final List<Long> seen = new ArrayList<>();
        ProgressReporter.ProgressListener l = new ProgressReporter.ProgressListener() {
            @Override public void onProgress(long totalLength) { seen.add(totalLength); }
            @Override public void complete() { seen.add(-1L); }
            @Override public boolean isRunning() { return true; }
        };
        ProgressReporter.setListener(l);
        // reset is relayed as progress 0, and complete shows up as the -1 marker this listener
        // records.
        ProgressReporter.reportProgress(5);
        ProgressReporter.resetProgress();
        ProgressReporter.completeProgress();
        assertTrue(ProgressReporter.isRunning());
        assertEquals("[5, 0, -1]", seen.toString());
        // Clearing the held reference, without calling setListener, stops any further reports.
        ProgressReporter.listenerRef.clear();
        ProgressReporter.reportProgress(9);
        assertEquals(3, seen.size());
    }

    @Test
    public void heatNavLoaderKeepsFoundProvider() {
        IxroZoProviderLoader loader = IxroZoProviderLoader.getInstance();
        IxroZoEntranceProvider p = loader.getProvider();
        assertTrue(p instanceof TestEntranceProvider);
        // The loader keeps the provider it first found and returns that same instance later.
        assertSame(p, loader.getProvider());
    }

    /**
     * The lower request code loses to BCodeProvider, which comes later in class-name order.
     */
    @spi.ServiceProvider
    public static class ACodeProvider implements RequestCodeProvider {
        @Override public int getRequestCode() { return 11; }
    }

    @spi.ServiceProvider
    public static class BCodeProvider implements RequestCodeProvider {
        @Override public int getRequestCode() { return 22; }
    }

    @spi.ServiceProvider
    public static class RecordingSender implements EventSender {
        /**
         * Static, so the test can read what the instance created by the loader recorded.
         */
        static final List<String> calls = new ArrayList<>();

        @Override
        public void send(Context context, int eventId, String eventCode, int pageId, String refer, Map params) {
            calls.add(eventId + "|" + eventCode + "|" + pageId + "|" + refer + "|" + params);
        }
    }

    @spi.ServiceProvider
    public static class TestEntranceProvider implements IxroZoEntranceProvider {
        /**
         * Both methods return null, since the test only needs this type to be found.
         */
        @Override
        public com.didichuxing.map.maprouter.sdk.base.MapRouterBase.MapSettingCallbacks getMapSettingCallbacks(Context activity) {
            return null;
        }

        @Override
        public com.didichuxing.map.maprouter.sdk.base.IHeatNavEntrance getEntrance() {
            return null;
        }
    }
}
