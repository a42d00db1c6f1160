/*
 * Checks that MapCardTracker records events through OmegaTracker. Each event carries its id,
 * search fields from SearchInfo and card fields, and the test reads the newest recorded event
 * after each call.
 */
package x4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.OmegaTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import r4.SearchInfo;

/** Map card events carry the search and card fields. */
@RunWith(RobolectricTestRunner.class)
public class MapCardTrackerTest {

    private static OmegaTracker.Event last() {
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        // Events go to one shared list, so the newest is at the end; an empty list would throw
        // here.
        return events.get(events.size() - 1);
    }

    @Test
    public void eventsCarrySearchAndCardFields() {
        SearchInfo info = new SearchInfo();
        info.search_id = "s9";
        info.city_Id = 1;
        info.poi_id = "p2";
        MapCardTracker.trackWelcomeCardSw(info);
        OmegaTracker.Event welcome = last();
        assertEquals("map_welcome_card_sw", welcome.id);
        assertEquals("s9", welcome.attrs.get("search_id"));
        // city_Id is stored under the lowercase key city_id, as an integer.
        assertEquals(1, welcome.attrs.get("city_id"));
        assertTrue(welcome.attrs.containsKey("time_mark"));

        MapCardTracker.trackCommunicateCardSw("entry", 2, null);
        OmegaTracker.Event card = last();
        assertEquals("entry", card.attrs.get("content"));
        assertEquals(2, card.attrs.get("card_style"));
        // With a null third argument, no user_lat attribute is added.
        assertFalse(card.attrs.containsKey("user_lat"));
    }
}
