// Stand-in for the maker's nav SDK (NavigationEngine): no guidance; it keeps whether it is started.
package com.didi.nav.sdk.common.navigation;

public class NavigationEngine {
    private boolean started;

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isStarted() {
        return started;
    }
}
