/*
 * Calls analytics helpers from several modules and checks the last event the shared tracker
 * recorded: its id and its attribute map. The recorded list is cleared before each test, so last()
 * sees only events raised by that test.
 */
package qk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.sdk.business.api.OmegaTracker;

import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateUtil;

import ei.DispatchTracker;
import oh.DockTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Analytics helpers: their arguments become one named event with the expected attributes. */
@RunWith(RobolectricTestRunner.class)
public class TrackersTest {

    @Before
    public void clear() {
        // The tracker is a singleton, so events from earlier tests would otherwise stay in the
        // list.
        OmegaTracker.getInstance().clearRecordedEvents();
    }

    /**
     * Gives the most recent event; with nothing recorded, the index is -1 and the call throws.
     */
    private static OmegaTracker.Event last() {
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void dispatchReceiveLeavesOutEmptyCurrentFields() {
        // An empty current dispatch id and a null current status are both left out of the
        // attributes, not stored as empty values.
        DispatchTracker.INSTANCE.reportReceiveMessage("d1", 3, 1, "", null);
        OmegaTracker.Event e = last();
        assertEquals("hh_receive_msg_sw", e.id);
        assertEquals("d1", e.attrs.get("dispatch_id"));
        assertFalse(e.attrs.containsKey("current_dispatch_id"));
        assertFalse(e.attrs.containsKey("current_dispatch_status"));
    }

    @Test
    public void selectorAndDockEvents() {
        OrderSelectorTracker.trackOrderCardSwitch("s", "o", 2);
        assertEquals("hh_choose_order_card_sw", last().id);
        // The module number is stored as an Integer, so comparing it with 2 passes only when the
        // type matches too.
        assertEquals(2, last().attrs.get("module"));
        DockTracker.trackDockClick("home", "1", "2");
        assertEquals("hh_dri_dock_ck", last().id);
        // Comparing the whole map shows the dock click adds exactly these three attributes and
        // nothing else.
        assertEquals(Map.of("page", "home", "dock_status", "1", "dock_status_sub", "2"), last().attrs);
    }

    @Test
    public void commentEmojiOtherThanOneIsZero() {
        EvaluateUtil.trackCommentEmojiOption(2);
        assertEquals("hh_tripfinish_comtemoji_card_ck", last().id);
        // An emoji option of 2 is reported as emoji_id 0; only option 1 maps to anything else.
        assertEquals(0, last().attrs.get("emoji_id"));
    }
}
