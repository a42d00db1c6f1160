/*
 * Tests the controller that places the departure recommendation card, held by MapFlowViewManager,
 * into a parent view and slides it in and out, plus the DepartureState singleton. Both singletons
 * keep their instance in a static field, so setUp clears them and each test starts without a card
 * or listener. A card is attached only when it was created through the manager before load.
 */
package com.sdk.address.address.confirm.departure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.didi.common.map.model.LatLng;
import com.didi.map.element.card.parking.DepartureRecCardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mapflowinput.DepartureCardListener;
import p4.MapFlowViewManager;

@RunWith(RobolectricTestRunner.class)
public class DepartureRecommendControllerTest {

    @Before
    public void setUp() {
        MapFlowViewManager.instance = null;
        DepartureRecommendController.instance = null;
    }

    @Test
    public void cardIsAttachedSlidInHiddenAndReleased() {
        MapFlowViewManager manager = MapFlowViewManager.getInstance();
        // Creating the card here gives the manager a card, which load then attaches.
        DepartureRecCardView card = manager.getDepartureCard(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        manager.setListener(new DepartureCardListener() {
            @Override public void onShow(DepartureRecCardView c) { calls.add("show"); }
            @Override public void onHide() { calls.add("hide"); }
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        DepartureRecommendController controller = DepartureRecommendController.getInstance();
        controller.load(parent);
        assertSame(card, parent.getChildAt(0));
        assertFalse(controller.isVisible());

        controller.show();
        assertTrue(controller.isVisible());
        // show starts the slide-in animator and fires onShow once; a second show while visible
        // fires nothing more.
        assertTrue(controller.animator.isStarted());
        assertEquals(List.of("show"), calls);
        controller.show();
        assertEquals(1, calls.size());

        controller.hide();
        assertFalse(controller.isVisible());

        // destroy releases the manager's card and its departure_rec_type config and drops the
        // controller singleton, so getInstance returns a new one.
        controller.destroy();
        assertNull(manager.departureCard);
        assertNull(manager.getConfig("departure_rec_type"));
        assertNotSame(controller, DepartureRecommendController.getInstance());
    }

    @Test
    public void loadWithoutCardLeavesNoView() {
        DepartureRecommendController controller = DepartureRecommendController.getInstance();
        // No card was created in this test, so load attaches nothing and show leaves the
        // controller hidden.
        controller.load(new FrameLayout(RuntimeEnvironment.getApplication()));
        assertNull(controller.view);
        controller.show();
        assertFalse(controller.isVisible());
    }

    @Test
    public void departureStateResetStartsFresh() {
        DepartureState state = DepartureState.getInstance();
        state.setLatLng(new LatLng(1, 2));
        state.setType(3);
        assertSame(state, DepartureState.getInstance());
        // reset replaces the singleton. The old instance keeps its type of 3, while the new one
        // starts with type -1, an empty note and enabled.
        DepartureState.reset();
        DepartureState fresh = DepartureState.getInstance();
        assertNotSame(state, fresh);
        assertEquals(-1, fresh.getType());
        assertEquals("", fresh.getNote());
        assertTrue(fresh.isEnabled());
        assertEquals(3, state.getType());
    }
}
