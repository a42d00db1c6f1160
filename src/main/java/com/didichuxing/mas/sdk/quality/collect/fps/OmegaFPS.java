package com.didichuxing.mas.sdk.quality.collect.fps;

/**
 * Frame sampling state: counts the frames that FPSFrameCallback sees until sampling is stopped.
 */
public final class OmegaFPS {
    private static final OmegaFPS INSTANCE = new OmegaFPS();

    /**
     * Volatile, so a stop made on one thread is seen by the frame callback without locking.
     */
    private volatile boolean stopped;
    private long frames;

    public static OmegaFPS getInstance() {
        return INSTANCE;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Synchronized because ++ on a long is not atomic.
     */
    public synchronized void onFrame() {
        frames++;
    }
}
