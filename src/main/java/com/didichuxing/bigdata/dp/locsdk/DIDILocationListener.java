package com.didichuxing.bigdata.dp.locsdk;

/**
 * Receives fixes, errors and provider status from the location SDK.
 */
public interface DIDILocationListener {
    void onLocationChanged(DIDILocation location);

    void onLocationError(int error, ErrInfo errInfo);

    void onStatusUpdate(String name, int status, String message);
}
