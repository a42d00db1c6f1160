/*
 * Reports GPS jumps by comparing each fix with the previous one and tracking an event when their
 * distance exceeds 65. When the remote flag is on, start subscribes to GPSFLPUnifier updates, and
 * each update posts checkLocation to ThreadDispatcher. stop unsubscribes and clears the stored
 * previous fix, so a later start does not compare against a fix from the last session. With the
 * flag off, start and stop return at once.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;

/**
 * 司机卡点统计
 */

public class DIDIGpsStuckStatHelper {

    /**
     * Compared against DIDILocation.distanceTo, in that method's units.
     */
    public static final int stuckDistanceThreshold = 65;

    public static final boolean gpsStuckStatEnabled = ApolloProxy.getInstance().isGpsStuckStatOn();

    public static class InstanceHolder {
        public static final DIDIGpsStuckStatHelper INSTANCE = new DIDIGpsStuckStatHelper();

        private InstanceHolder() {}
    }

    public static DIDIGpsStuckStatHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Baseline fix for the next comparison; within this class it is read and written only in tasks
     * posted to ThreadDispatcher.
     */
    public DIDILocation lastLocation = null;

    public void start() {
        if (!gpsStuckStatEnabled) {
            return;
        }
        GPSFLPUnifier.getInstance().addListener(locationListener);
    }

    public void stop() {
        if (!gpsStuckStatEnabled) {
            return;
        }
        GPSFLPUnifier.getInstance().removeListener(locationListener);
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                clearLastLocation();
            }
        });
    }

    public final void clearLastLocation() {
        lastLocation = null;
    }

    /**
     * Only updates are handled; currentTimeMs is unused and errors are ignored.
     */
    public LocationUpdateInternalListener locationListener = new LocationUpdateInternalListener() {
        @Override
        public void onLocationUpdate(final DIDILocation location, long currentTimeMs) {
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    checkLocation(location);
                }
            });
        }

        @Override
        public void onLocationError(ErrInfo errInfo, long currentTimeMs) {
            // do nothing.
        }
    };

    /**
     * A null fix, or a disabled Config, returns before lastLocation is updated, so after fixes A,
     * B (disabled), C the comparison is between C and A.
     */
    public final void checkLocation(DIDILocation location) {
        if (location == null) {
            return;
        }
        if (!Config.isEnabled()) {
            return;
        }
        if (lastLocation != null) {
            // find stuck
            double diff = lastLocation.distanceTo(location);
            // Strictly greater: a distance of 80 is reported and 65 is not. The report carries the
            // distance, the elapsed-realtime gap and both providers.
            if (diff > stuckDistanceThreshold) {
                OmegaUtils.trackGpsStuck(diff, location.getElapsedRealtime() - lastLocation.getElapsedRealtime(),
                        lastLocation.getProvider(), location.getProvider());
            }
        }
        // Each accepted fix becomes the new baseline, whether or not a jump was reported.
        lastLocation = location;
    }
}
