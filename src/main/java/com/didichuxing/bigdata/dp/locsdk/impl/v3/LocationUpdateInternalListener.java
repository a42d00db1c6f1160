package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

/** Receives the fixes and errors that GPSFLPUnifier hands out inside the SDK. */
public interface LocationUpdateInternalListener {
    /**
     * Both callbacks carry the caller's time in ms along with the fix or error.
     */
    void onLocationUpdate(DIDILocation location, long currentTimeMs);

    void onLocationError(ErrInfo errInfo, long currentTimeMs);
}
