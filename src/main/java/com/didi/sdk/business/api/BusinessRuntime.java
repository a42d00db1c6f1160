package com.didi.sdk.business.api;

/** Runtime services of the business layer. */
public final class BusinessRuntime {
    private static final BusinessRuntime INSTANCE = new BusinessRuntime();

    /** Wall-clock time in milliseconds. */
    public interface Clock {
        long currentTime();
    }

    /**
     * The system clock in epoch milliseconds; no method in this class replaces it.
     */
    private volatile Clock clock = System::currentTimeMillis;

    private BusinessRuntime() {
    }

    public static BusinessRuntime getInstance() {
        return INSTANCE;
    }

    public Clock getClock() {
        return clock;
    }
}
