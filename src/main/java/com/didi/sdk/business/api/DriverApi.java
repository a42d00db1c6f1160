package com.didi.sdk.business.api;

/** The driver's account state; the registration status goes to the callback set by its owner. */
public final class DriverApi {
    /** Told whether the driver is registered. */
    public interface RegStatusCallback {
        void onRegStatusChanged(boolean registered);
    }

    private static final DriverApi INSTANCE = new DriverApi();
    /**
     * Null until the first report; volatile so any thread sees the latest status.
     */
    private volatile Boolean registered;
    /**
     * The default callback only records the status, so isRegistered works before an owner sets its
     * callback.
     */
    private volatile RegStatusCallback regStatusCallback = r -> registered = r;

    private DriverApi() {
    }

    public static DriverApi getInstance() {
        return INSTANCE;
    }

    public RegStatusCallback getRegStatusCallback() {
        return regStatusCallback;
    }

    public void setRegStatusCallback(RegStatusCallback callback) {
        // Every installed callback records the status first, then forwards it; null restores
        // recording only. getRegStatusCallback returns this wrapper, not the callback passed in.
        regStatusCallback = callback == null ? r -> registered = r : r -> {
            registered = r;
            callback.onRegStatusChanged(r);
        };
    }

    /** The last reported registration status, null before any report. */
    public Boolean isRegistered() {
        return registered;
    }
}
