/*
 * Keeps a list of location requests and one system request at the smallest interval among them,
 * restarting it when a shorter request arrives or the shortest one leaves, and releasing
 * everything when none remain. Each fix, from the system listener or the FLP manager, becomes a
 * WGS84 DIDILocation, is stored, then goes to each request, the GPSFLPUnifier and the Bluetooth
 * relay, in that order. Only the FLP manager's Location callback is used.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running location service: takes fixes from the system (GPS, or the network provider in the
 * degraded mode, plus the fusion manager's fixes while fusion is on) at the shortest interval any
 * request asked for, stores each and hands it to every request, the SDK's internal listeners and
 * the Bluetooth relay. Runs on the main thread.
 */
public final class LocCenter {

    /** Time of the last fix handed out. */
    public static final class LocationInfo {
        /**
         * The fix time of the last fix handed out, not the time it arrived.
         */
        private final long timestamp;

        LocationInfo(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    private final Context context;
    private final boolean firstStart;
    private final boolean degrade;
    /**
     * Copy-on-write, so onFix and the interval scans can iterate while requests are added or
     * removed.
     */
    private final List<LocationListenerWrapper> wrappers = new CopyOnWriteArrayList<>();
    private volatile LocationInfo lastLocationInfo;
    /**
     * -1 means no system request is active; otherwise it is the interval, in ms, last passed to
     * requestLocationUpdates.
     */
    private long requestedInterval = -1;
    private boolean flpListening;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }
    };

    private final FLPManager.FLPListener flpListener = new FLPManager.FLPListener() {
        @Override
        public void onFlpLocation(FLPLocation flpLocation) {
        }

        @Override
        public void onDLocation(DLocation dLocation) {
        }

        @Override
        public void onStatusChanged(int status) {
        }

        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }
    };

    public LocCenter(Context context, boolean firstStart, boolean degrade) {
        this.context = context;
        this.firstStart = firstStart;
        this.degrade = degrade;
    }

    public void attachWrapper(LocationListenerWrapper wrapper) {
        requestWrapper(wrapper);
    }

    public void requestWrapper(LocationListenerWrapper wrapper) {
        wrappers.add(wrapper);
        long interval = wrapper.getOption().getIntervalMillis();
        // Only a shorter interval restarts updates: with 1000 ms active, a 3000 ms request just
        // joins and gets fixes every 1000 ms, while a 500 ms one restarts at 500. The wrapper is
        // added first, so it also hears any error from startUpdates.
        if (requestedInterval < 0 || interval < requestedInterval) {
            startUpdates(interval);
        }
    }

    public void removeListener(Object listener) {
        for (LocationListenerWrapper w : wrappers) {
            // Compares by identity and removes every wrapper that holds that listener.
            if (w.getListener() == listener) {
                wrappers.remove(w);
            }
        }
        long min = -1;
        for (LocationListenerWrapper w : wrappers) {
            long interval = w.getOption().getIntervalMillis();
            if (min < 0 || interval < min) {
                min = interval;
            }
        }
        // E.g. with intervals 500 and 2000, removing the 500 one leaves a minimum of 2000, which
        // differs from 500, so updates restart at 2000. Removing the last request leaves -1, which
        // releases everything.
        if (min < 0) {
            release();
        } else if (min != requestedInterval) {
            startUpdates(min);
        }
    }

    public int getListenerCount() {
        return wrappers.size();
    }

    public List<LocationListenerWrapper> getWrappers() {
        return new ArrayList<>(wrappers);
    }

    public LocationInfo getLastLocationInfo() {
        return lastLocationInfo;
    }

    public String getStatusInfo() {
        return "requests=" + wrappers.size() + ", interval=" + requestedInterval + ", first=" + firstStart
                + ", degrade=" + degrade + ", flp=" + flpListening;
    }

    public void release() {
        systemManager().removeUpdates(systemListener);
        if (flpListening) {
            FLPManager.getInstance().removeListener(flpListener);
            flpListening = false;
        }
        // Reset to -1 so the next request starts updates again, whatever its interval.
        requestedInterval = -1;
        wrappers.clear();
    }

    private LocationManager systemManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void startUpdates(long interval) {
        requestedInterval = interval;
        String provider = degrade ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            // Drops the old request first so the listener stays registered only once, at the new
            // interval.
            systemManager().removeUpdates(systemListener);
            systemManager().requestLocationUpdates(provider, interval, 0f, systemListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // 101: no location permission (or no such provider)
            ErrInfo err = new ErrInfo(101);
            err.setMessage(e.getMessage());
            // Every current request, including one just added, gets code 101 with the exception
            // text.
            for (LocationListenerWrapper w : wrappers) {
                w.getListener().onLocationError(101, err);
            }
        }
        // Guarded by flpListening so repeated restarts do not add the FLP listener twice.
        if (!flpListening && Config.isFlpEnabled()) {
            FLPManager.getInstance().addListener(flpListener);
            flpListening = true;
        }
    }

    private void onFix(Location location) {
        DIDILocation fix = DIDILocation.loadFromSystemLoc(location, location.getProvider(), DIDILocation.COORDINATE_TYPE_WGS84);
        lastLocationInfo = new LocationInfo(fix.getTime());
        LocationStorage storage = LocationStorage.getInstance();
        storage.setLastLocation(fix);
        for (LocationListenerWrapper w : wrappers) {
            // The raw system Location is saved under each request's tag before that request is
            // told, so a listener that reads storage already finds it.
            storage.saveTagged(w.getOption().getTag(), location);
            w.getListener().onLocationChanged(fix);
        }
        GPSFLPUnifier.getInstance().onLocationUpdate(fix, System.currentTimeMillis());
        BluetoothTransferManager.getInstance().onLocationUpdate(fix);
    }
}
