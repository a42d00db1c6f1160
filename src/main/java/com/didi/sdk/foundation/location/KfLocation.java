/*
 * Adapts a DIDILocation to LocateApi.LocationInfo, passing each getter through to the wrapped
 * object. Only isGps and getCoordinateType compute their values, and getRawLocation returns the
 * wrapped object itself.
 */
package com.didi.sdk.foundation.location;

import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.LocateApi;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * Wrap of location data.
 *
 */
final class KfLocation implements LocateApi.LocationInfo {
    
    /* Construction */
    
    public KfLocation(@NonNull DIDILocation location) {
        // No null check is made; every getter dereferences location.
        this.location = location;
    }
    
    /* Public Operation */
    
    @Override
    public float getAccuracy() {
        return location.getAccuracy();
    }
    
    @Override
    public double getAltitude() {
        return location.getAltitude();
    }
    
    @Override
    public float getBearing() {
        return location.getBearing();
    }
    
    @Override
    public double getLatitude() {
        return location.getLatitude();
    }
    
    @Override
    public double getLongitude() {
        return location.getLongitude();
    }
    
    @Override
    public String getProvider() {
        return location.getProvider();
    }
    
    @Override
    public float getSpeed() {
        return location.getSpeed();
    }
    
    @Override
    public long getTime() {
        return location.getTime();
    }
    
    @Override
    public boolean isGps() {
        // Calling equals on the constant makes a null provider give false rather than throw.
        return LocationManager.GPS_PROVIDER.equals(location.getProvider());
    }
    
    @Override
    public long getLocalTime() {
        return location.getLocalTime();
    }
    
    @Override
    public String getSource() {
        return location.getSource();
    }
    
    @Override
    @LocateApi.CoordinateTypeDef
    public int getCoordinateType() {
        int value;
        // SDK code 0 becomes 4, 1 becomes 2 and any other becomes 1; through
        // DiLocateManager.toCoordinateType, 2 gives GCJ_02, 1 gives BD_09 and 4 falls to WGS_84.
        switch (location.getCoordinateType()) {
            case 0: {
                value = 4;
                break;
            }
            
            case 1: {
                value = 2;
                break;
            }
            
            default: {
                value = 1;
                break;
            }
        }
        return value;
    }
    
    @NonNull
    @Override
    public Object getRawLocation() {
        return location;
    }
    
    /* Internal */
    
    public final DIDILocation location;
}
