/*
 * Checks that TripPresenter's onStart starts its navigator and that the presenter keeps the screen
 * it was built with as its view, and that TripNavigationPresenter is a navigation view of the trip
 * contract. An anonymous subclass wraps onStart to read the inherited navigator field before and
 * after the real call.
 */
package s9;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.nav.sdk.common.navigation.NavigationEngine;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.view.NavView;

import org.junit.Test;

public class TripPresenterTest {

    /**
     * Compiles with an empty body, so neither interface leaves an abstract method to implement.
     */
    private static class TripScreen implements NavView, TripContract.View {
    }

    @Test
    public void startMarksNavigatorStarted() {
        TripScreen screen = new TripScreen();
        TripPresenter presenter = new TripPresenter(screen) {
            boolean started() {
                return navigator.isStarted();
            }

            @Override
            public void onStart() {
                assertFalse(started());
                super.onStart();
                assertTrue(started());
            }
        };
        BaseOrderContract.Listener listener = new BaseOrderContract.Listener() { };
        presenter.setListener(listener);
        presenter.onStart();
        assertSame(screen, presenter.getView());

        NavigationEngine engine = new NavigationEngine();
        assertTrue(new TripNavigationPresenter(engine) instanceof TripContract.NavigationView);
    }
}
