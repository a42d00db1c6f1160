/*
 * Shares one system GPS request among any number of listeners. The first GPSListener added
 * registers a 1 s, 0 m request on the main looper, and removing the last one cancels it and resets
 * the state to 0. Each fix is stamped with its wall-clock arrival time and passed to every
 * listener on the main thread. init must run first, since both add and remove skip the system
 * while the context is null.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The system GPS feed of the fusion manager: while anyone listens, every GPS fix goes to the GPS
 * listeners; the state is 1 once a fix came, else 0.
 */
public final class GpsManager {

    public interface GPSListener {
        void onGpsLocation(OSLocationWrapper location);
    }

    public interface GpsExtendInfoListener {
        void onStart();

        void onExtendInfo(String extendInfo, long timestamp);
    }

    private static final GpsManager INSTANCE = new GpsManager();

    private final CopyOnWriteArraySet<GPSListener> gpsListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<GpsExtendInfoListener> extendInfoListeners = new CopyOnWriteArraySet<>();
    private volatile Context context;
    private volatile int gpsState;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Set before dispatch, so a listener that calls getGpsState inside the callback
            // already sees 1.
            gpsState = 1;
            OSLocationWrapper wrapper = new OSLocationWrapper(location, System.currentTimeMillis());
            for (GPSListener l : gpsListeners) {
                l.onGpsLocation(wrapper);
            }
        }
    };

    public static GpsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private LocationManager system() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized void addGpsListener(GPSListener listener) {
        // Only the step from no listeners to one registers. Without a context the listener is
        // still kept, and later adds find the set non-empty, so they do not register either.
        if (gpsListeners.isEmpty() && context != null) {
            try {
                system().requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0f, systemListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // Registration failed, but the listener is still added below, and no fix reaches
                // it until a later add finds the set empty again.
                gpsState = 0;
            }
        }
        gpsListeners.add(listener);
    }

    public synchronized void removeGpsListener(GPSListener listener) {
        gpsListeners.remove(listener);
        if (gpsListeners.isEmpty() && context != null) {
            system().removeUpdates(systemListener);
            gpsState = 0;
        }
    }

    public void addExtendInfoListener(GpsExtendInfoListener listener) {
        extendInfoListeners.add(listener);
        // onStart runs at once on the caller's thread, before this method returns.
        listener.onStart();
    }

    public void removeExtendInfoListener(GpsExtendInfoListener listener) {
        extendInfoListeners.remove(listener);
    }

    public int getGpsState() {
        return gpsState;
    }

    /** The satellite system the fusion engine should weigh first (0: GPS). */
    public int getTargetPrimary() {
        return 0;
    }

    /** The satellite system it should weigh second (-1: none). */
    public int getTargetSecondary() {
        return -1;
    }
}
