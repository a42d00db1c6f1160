package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.common.navigation.NavigationEngine;
import com.didi.nav.sdk.view.NavView;

/**
 * Base of a trip screen's presenter: holds its view, its trip type, the navigator of the trip and
 * the listener of the order.
 */
public abstract class BaseTripPresenter<V> {
    protected final NavView view;
    protected final int tripType;
    /**
     * Each presenter instance creates its own navigator.
     */
    protected final NavigationEngine navigator = new NavigationEngine();
    /**
     * Null until setListener is called; subclasses must allow for that.
     */
    protected BaseOrderContract.Listener listener;

    protected BaseTripPresenter(NavView view, int tripType) {
        this.view = view;
        this.tripType = tripType;
    }

    public void setListener(BaseOrderContract.Listener listener) {
        this.listener = listener;
    }

    public abstract V getView();

    /** The trip screen starts: a new trip's navigator has not started yet. */
    public void onStart() {
        navigator.setStarted(false);
    }
}
