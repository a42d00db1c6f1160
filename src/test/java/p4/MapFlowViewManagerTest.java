/*
 * Tests scene handling in MapFlowViewManager. A config type selects the card a scene holds, and
 * creating a scene twice for one type returns the same model. Visibility changes reach the
 * departure listener, and hide and dismissAll release cards and configs. setUp clears the static
 * instance, so each test starts with a new manager.
 */
package p4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.map.element.card.parking.DepartureRecCardView;
import com.didi.map.element.card.station.view.StationCardParentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mapflowinput.AnimationConfig;
import mapflowinput.DepartureCardListener;
import mapflowinput.MapFlowInputConfig;
import mapflowinput.SceneModel;

@RunWith(RobolectricTestRunner.class)
public class MapFlowViewManagerTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private MapFlowViewManager manager;

    @Before
    public void setUp() {
        MapFlowViewManager.instance = null;
        manager = MapFlowViewManager.getInstance();
    }

    @Test
    public void sceneIsBoundShownHiddenAndRemoved() {
        // The card is fetched before the listener is set so onShow can compare identity; "show?"
        // would mean a different card was passed.
        DepartureRecCardView card = manager.getDepartureCard(ctx);
        List<String> calls = new ArrayList<>();
        manager.setListener(new DepartureCardListener() {
            @Override public void onShow(DepartureRecCardView c) { calls.add(c == card ? "show" : "show?"); }
            @Override public void onHide() { calls.add("hide"); }
        });

        SceneModel model = manager.createScene(new MapFlowInputConfig("departure_rec_type", null));
        assertSame(card, model.getView());
        // The same type returns the stored scene, not a new one.
        assertSame(model, manager.createScene(new MapFlowInputConfig("departure_rec_type", null)));

        manager.updateVisibility("departure_rec_type", true);
        manager.updateVisibility("departure_rec_type", false);
        // Setting visible to true and then false gives exactly one show and one hide, in that
        // order.
        assertEquals(List.of("show", "hide"), calls);

        // dismissAll clears the departure card, the config for its type and every scene.
        manager.dismissAll();
        assertNull(manager.departureCard);
        assertNull(manager.getConfig("departure_rec_type"));
        assertTrue(manager.scenes.isEmpty());
    }

    @Test
    public void stationCardFollowsShowTypeAndAnimatedHideKeepsIt() {
        StationCardParentView station = manager.getStationCard(ctx);
        MapFlowInputConfig config = new MapFlowInputConfig("station_entrance_type", null);
        // Show type 1 gives a scene with no view and type 2 gives the station card. The same
        // config object is reused, so the animation settings added below apply to this scene.
        config.setShowType(1);
        assertNull(manager.createScene(config).getView());
        config.setShowType(2);
        assertSame(station, manager.createScene(config).getView());

        int[] runs = {0};
        // With animation on, hide runs the end action once and keeps the station card. With
        // animation off, the action is not run, the card is released and the bubble text reads as
        // empty.
        config.setAnimationConfig(new AnimationConfig(true, () -> runs[0]++));
        assertTrue(manager.isStationEntranceShown());
        manager.hide("station_entrance_type");
        assertEquals(1, runs[0]);
        assertSame(station, manager.stationCard);

        config.setAnimationConfig(new AnimationConfig(false, () -> runs[0]++));
        manager.hide("station_entrance_type");
        assertEquals(1, runs[0]);
        assertNull(manager.stationCard);
        assertEquals("", manager.getBubbleText());
    }
}
