package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays voice data as tasks: play hands out a task id and starts the task, stop ends it. Audio
 * output is the device's; here a task lasts until it is stopped.
 */
public final class TtsService {
    private static final TtsService INSTANCE = new TtsService();

    private final AtomicInteger mNextId = new AtomicInteger();
    private final Map<Integer, AudioPlayer.Listener> mPlaying = new ConcurrentHashMap<>();

    private TtsService() {
    }

    public static TtsService getInstance() {
        return INSTANCE;
    }

    /** Returns the task id, or -1 for empty data. */
    public int play(byte[] voiceData, @AudioPlayer.Priority int priority, AudioPlayer.Listener listener,
                    String msgId, String extInfo) {
        if (voiceData == null || voiceData.length == 0) {
            return -1;
        }
        int taskId = mNextId.incrementAndGet();
        if (listener != null) {
            mPlaying.put(taskId, listener);
            listener.onStart(taskId);
        }
        return taskId;
    }

    public boolean isPlaying(int taskId) {
        return mPlaying.containsKey(taskId);
    }

    public void stop(int taskId) {
        AudioPlayer.Listener listener = mPlaying.remove(taskId);
        if (listener != null) {
            listener.onStop(taskId);
        }
    }
}
