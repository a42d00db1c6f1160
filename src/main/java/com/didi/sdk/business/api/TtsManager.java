package com.didi.sdk.business.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Streamed text-to-speech. There is no speech engine here: each stream is kept as the text it has
 * been given (first text, then deltas) and its state; {@link #getStreamText(int)} reads it.
 */
public final class TtsManager {
    private static final TtsManager INSTANCE = new TtsManager();

    /** State of one stream task. */
    public enum State { STREAMING, FINISHED, CANCELLED }

    /**
     * Nothing removes entries, so finished and cancelled streams stay readable by id.
     */
    private final Map<Integer, StringBuilder> texts = new LinkedHashMap<>();
    private final Map<Integer, State> states = new LinkedHashMap<>();
    /**
     * Starts at 1 and only grows, so ids are not reused and 0 never names a task.
     */
    private int nextTaskId = 1;
    /**
     * volatile and outside the lock, because busy is set and read apart from the stream maps.
     */
    private volatile boolean busy;

    private TtsManager() {
    }

    public static TtsManager getInstance() {
        return INSTANCE;
    }

    /** True while other speech (not a stream) plays. */
    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Starts a stream with its first text; returns its task id (&gt; 0). */
    public synchronized int startStream(String text, boolean interruptible, String sessionId, String userId,
                                        TtsCallbacks.TtsStreamListener listener) {
        int taskId = nextTaskId++;
        // A null first text starts the stream empty.
        texts.put(taskId, new StringBuilder(text == null ? "" : text));
        states.put(taskId, State.STREAMING);
        return taskId;
    }

    public synchronized void sendDelta(int taskId, String text) {
        StringBuilder sb = texts.get(taskId);
        // Drops null deltas and deltas to unknown, finished or cancelled tasks.
        if (sb != null && states.get(taskId) == State.STREAMING && text != null) {
            sb.append(text);
        }
    }

    public synchronized void finish(int taskId) {
        // Only a streaming task finishes, so a cancelled one stays cancelled.
        if (states.get(taskId) == State.STREAMING) {
            states.put(taskId, State.FINISHED);
        }
    }

    public synchronized void cancel(int taskId) {
        // Any known task can be cancelled, even one already finished; its text is kept.
        if (states.containsKey(taskId)) {
            states.put(taskId, State.CANCELLED);
        }
    }

    public synchronized String getStreamText(int taskId) {
        StringBuilder sb = texts.get(taskId);
        // null for an id never handed out.
        return sb == null ? null : sb.toString();
    }

    public synchronized State getState(int taskId) {
        return states.get(taskId);
    }
}
