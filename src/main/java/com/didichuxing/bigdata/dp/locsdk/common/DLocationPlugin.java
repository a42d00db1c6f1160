package com.didichuxing.bigdata.dp.locsdk.common;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A fusion plugin found through the service registry: started and stopped by its host, which
 * hears its fixes through the listeners set here.
 */
public abstract class DLocationPlugin {
    /**
     * Copy-on-write, so listeners may be added or removed while a fix is being delivered. A
     * listener added twice is kept once.
     */
    protected final Set<DLocationListener> locationListeners = new CopyOnWriteArraySet<>();

    public abstract void start();

    public abstract void stop();

    public abstract void reStart();

    public void setLocationListener(DLocationListener listener) {
        locationListeners.add(listener);
    }

    public void removeLocationListener(DLocationListener listener) {
        locationListeners.remove(listener);
    }

    /** Forgets every listener; stopping is left to stop() (VDRLocationPlugin.destroy relies on that). */
    public void destroy() {
        locationListeners.clear();
    }
}
