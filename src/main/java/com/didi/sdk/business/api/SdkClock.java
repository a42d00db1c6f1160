/*
 * Gives the SDK one shared clock: getInstance returns the single instance, whose Timer asks
 * TimeUtil.now for the current time on every call.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.tools.utils.TimeUtil;

/** The SDK's clock: now in ms. */
public final class SdkClock {
    private static final SdkClock INSTANCE = new SdkClock();

    public interface Timer {
        long now();
    }

    private final Timer timer = new Timer() {
        @Override
        public long now() {
            return TimeUtil.now();
        }
    };

    public static SdkClock getInstance() {
        return INSTANCE;
    }

    public Timer getTimer() {
        return timer;
    }
}
