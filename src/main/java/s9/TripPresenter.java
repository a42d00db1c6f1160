/*
 * Trip presenter that passes its NavView to the base with a fixed 1, narrows the inherited view to
 * TripContract.View, and flags the navigator as started on start.
 */
package s9;

import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;
import com.didi.nav.sdk.driver.order.trip.BaseTripPresenter;
import com.didi.nav.sdk.view.NavView;

public class TripPresenter extends BaseTripPresenter<TripContract.View>
        implements TripContract.TripListener {

    public TripPresenter(NavView view) {
        super(view, 1);
    }

    @Override
    public void setListener(BaseOrderContract.Listener listener) {
        super.setListener(listener);
    }

    @Override
    public TripContract.View getView() {
        // The cast throws ClassCastException if the inherited view does not implement
        // TripContract.View.
        return (TripContract.View) view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Comes after the superclass start logic, so the navigator is flagged only once that logic
        // has returned.
        navigator.setStarted(true);
    }

}
