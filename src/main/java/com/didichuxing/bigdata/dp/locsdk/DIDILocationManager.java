package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The location SDK's manager as its callers use it (plain and obfuscated names): fixes from the
 * system's GPS provider handed to the registered listeners, and the latest fix.
 */
public class DIDILocationManager {
    private static volatile DIDILocationManager instance;
    private volatile Context context;
    private final Map<DIDILocationListener, LocationListener> listeners = new ConcurrentHashMap<>();
    private volatile DIDILocation lastLocation;

    private LocationManager system() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static DIDILocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DIDILocationManager.class) {
                if (instance == null) {
                    instance = new DIDILocationManager();
                }
            }
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static DIDILocationManager hundredtwentyninewfabn(Context context) {
        return getInstance(context);
    }

    /** The newest fix seen here, else the system's last known GPS or network fix; null if none. */
    public DIDILocation getLastLocation() {
        if (lastLocation != null) {
            return lastLocation;
        }
        try {
            LocationManager system = system();
            Location loc = system.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (loc == null) {
                loc = system.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return loc == null ? null : DIDILocation.loadFromSystemLoc(loc, "system", DIDILocation.COORDINATE_TYPE_WGS84);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public DIDILocation hundredtwentynineqfpiimp() {
        return getLastLocation();
    }

    public DIDILocationUpdateOption getDefaultLocationUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    public DIDILocationUpdateOption hundredtwentyninehxlpt() {
        return getDefaultLocationUpdateOption();
    }

    /** 0 when the updates started; 101 without location permission (the listener gets the error too). */
    public int requestLocationUpdates(final DIDILocationListener listener, DIDILocationUpdateOption option) {
        LocationListener relay = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                DIDILocation fix = DIDILocation.loadFromSystemLoc(location, "gps", DIDILocation.COORDINATE_TYPE_WGS84);
                lastLocation = fix;
                listener.onLocationChanged(fix);
            }
        };
        try {
            system().requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getIntervalMillis(), 0f, relay, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            listener.onLocationError(101, new ErrInfo(101));
            return 101;
        }
        listeners.put(listener, relay);
        return 0;
    }

    public int hundredtwentyninerwvzfnysk(DIDILocationListener listener, DIDILocationUpdateOption option) {
        return requestLocationUpdates(listener, option);
    }

    public void removeLocationUpdates(DIDILocationListener listener) {
        LocationListener relay = listeners.remove(listener);
        if (relay != null) {
            system().removeUpdates(relay);
        }
    }

    public void hundredtwentynineixjxdp(DIDILocationListener listener) {
        removeLocationUpdates(listener);
    }
}
