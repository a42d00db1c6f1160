package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * Receives the fixes of a fusion plugin.
 */
public interface DLocationListener {
    /**
     * Called once per fix for each registered listener.
     */
    void onLocationChanged(DLocation location);
}
