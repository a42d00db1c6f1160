/*
 * Process-wide holder for one log listener, created lazily through the holder class;
 * registerLogProxy replaces the listener and passing null clears it.
 */
package com.didi.speechsynthesizer.publicutility;

public class TtsLogProxy {
    public static class InstanceHolder {
        public static final TtsLogProxy INSTANCE = new TtsLogProxy();

    }
    public static TtsLogProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Starts null, so callers must check getLogProxy before use.
     */
    public LogListener logListener = null;

    public LogListener getLogProxy() {
        return logListener;
    }

    public void registerLogProxy(LogListener logListener) {
        this.logListener = logListener;
    }

    public interface LogListener {
         void onLog(String tag, String msg);
    }

}
