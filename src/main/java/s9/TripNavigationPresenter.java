/*
 * Hands a navigation engine to the base navigation presenter and marks the result with the empty
 * NavigationView interface.
 */
package s9;

import com.didi.nav.sdk.common.navigation.NavigationEngine;
import com.didi.nav.sdk.driver.order.trip.BaseNavigationPresenter;

public class TripNavigationPresenter extends BaseNavigationPresenter
        implements TripContract.NavigationView {

    /**
     * The engine goes straight to the superclass, since this class keeps no state of its own.
     */
    public TripNavigationPresenter(NavigationEngine navigation) {
        super(navigation);
    }

}
