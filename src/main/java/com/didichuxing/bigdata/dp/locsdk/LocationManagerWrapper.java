/*
 * Answers whether a location provider is enabled through a single process-wide instance, reached
 * through the Holder class. Each answer is stored in AnrCacheValueManager under a per-provider
 * key, and an entry found there is returned before the system service is touched. The
 * LocationManager is held weakly and fetched again when the reference is gone or was dropped after
 * a failure.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.peltelin.driver.util.SystemServiceUtil;

import java.lang.ref.WeakReference;

public class LocationManagerWrapper {

    public WeakReference<LocationManager> managerRef;

    private LocationManagerWrapper() {
    }

    public static LocationManagerWrapper getInstance() {
        return LocationManagerWrapper.Holder.getInstance();
    }

    /**
     * The JVM creates INSTANCE only when Holder is first loaded, which gives lazy, thread-safe
     * construction without explicit locking.
     */
    public static class Holder {
        public static final LocationManagerWrapper INSTANCE = new LocationManagerWrapper();

        private Holder() {
        }

        public static LocationManagerWrapper getInstance() {
            return LocationManagerWrapper.Holder.INSTANCE;
        }
    }

    synchronized public boolean isProviderEnabled(@NonNull Context context, @NonNull String provider) {
        // For provider "gps" the key is LocationManagerWrapper_isProviderEnabled_gps, so each
        // provider is cached separately.
        final String keyName = "LocationManagerWrapper_isProviderEnabled_" + provider;

        if (AnrCacheValueManager.getInstance().contains(keyName)) {
            return AnrCacheValueManager.getInstance().getBoolean(keyName, Boolean.FALSE).booleanValue();
        }

        LocationManager manager = managerRef != null ? managerRef.get() : null;
        if (manager == null) {
            manager = (LocationManager) SystemServiceUtil.getSystemService(context, Context.LOCATION_SERVICE);
            managerRef = new WeakReference<>(manager);
        }

        // Stays false when the service is unavailable or the call throws. That false is cached
        // like a real answer.
        boolean re = false;
        if (manager != null) {
            try {
                re = manager.isProviderEnabled(provider);
            } catch (Exception e) {
                LogHelper.logThrowable(e);
                e.printStackTrace();
                // Drops the reference so the next uncached call fetches the service again instead
                // of reusing one that failed.
                if (managerRef != null) {
                    managerRef.clear();
                    managerRef = null;
                }
            }
        }
        AnrCacheValueManager.getInstance().putBoolean(keyName, re);
        return re;
    }
}
