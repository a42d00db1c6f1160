package com.didi.sdk.foundation.passport;

/** The signed-in driver's session under this name: see {@link MapSettingCallbacks}. */
public final class PassportManager {
    private static final PassportManager INSTANCE = new PassportManager();

    private PassportManager() {
    }

    public static PassportManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is stored here; it is always read from MapSettingCallbacks, so both names agree.
     */
    public String getDispatchId() {
        return MapSettingCallbacks.getInstance().getDispatchId();
    }
}
