package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.common.navigation.NavigationEngine;

/**
 * Base of a presenter that drives one navigation engine.
 */
public class BaseNavigationPresenter {
    /**
     * Set once in the constructor and never replaced.
     */
    protected final NavigationEngine navigation;

    public BaseNavigationPresenter(NavigationEngine navigation) {
        this.navigation = navigation;
    }
}
