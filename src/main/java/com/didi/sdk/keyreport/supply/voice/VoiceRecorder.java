package com.didi.sdk.keyreport.supply.voice;

import java.util.concurrent.BlockingQueue;

/** The in-order voice recorder: captured PCM chunks wait in {@link #recorderQueue()}. */
public interface VoiceRecorder {
    void start();

    void stop();

    /** Drops what was captured. */
    void clear();

    /**
     * A blocking queue: readers may wait on it for the next chunk.
     */
    BlockingQueue<byte[]> recorderQueue();
}
