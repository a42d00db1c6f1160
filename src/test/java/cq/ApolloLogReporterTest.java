/*
 * Checks that ApolloLogReporter turns toggle logs into tracker events with the same key-value
 * attributes. Error logs are expected to become apollo_error events keyed by the error's name. The
 * recorded events are cleared first so that the count reflects only these three reports.
 */
package cq;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.OmegaTracker;
import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApolloLogReporterTest {
    @Test
    public void logsBecomeEventsAndErrorsWithoutMessageAreDropped() {
        OmegaTracker.getInstance().clearRecordedEvents();
        ApolloLogReporter.reportLog(new ApolloLog().put("toggle", "a").put("hit", 1));
        // An error log with a null message is expected to be dropped, which is why three reports
        // give two events.
        ApolloLogReporter.reportErrorLog(new ApolloErrorLog("k", null));
        ApolloLogReporter.reportErrorLog(new ApolloErrorLog("parse", "bad json"));
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        assertEquals(2, events.size());
        assertEquals(Map.of("toggle", "a", "hit", 1), events.get(0).attrs);
        assertEquals("apollo_error", events.get(1).id);
        assertEquals(Map.of("parse", "bad json"), events.get(1).attrs);
    }
}
