package com.didi.sdk.business.api;

/** The app's running environment: the world (region) id sent with requests. */
public final class EnvironmentProvider {
    private static final EnvironmentProvider INSTANCE = new EnvironmentProvider();
    /**
     * 1 until setWorldId is called; volatile so a change is seen by the threads that read it.
     */
    private volatile int worldId = 1;

    private EnvironmentProvider() {
    }

    public static EnvironmentProvider getInstance() {
        return INSTANCE;
    }

    public int getWorldId() {
        return worldId;
    }

    public void setWorldId(int worldId) {
        this.worldId = worldId;
    }
}
