package com.didi.sdk.foundation.tts.queue;

import java.util.concurrent.TimeUnit;

import gq.TaskPool;

/**
 * One unit of playback that TaskPool queues and its dispatcher plays: prepare, play (blocking
 * until done or cancelled), endPlay, finish. Higher priority comes out of the queue first, then
 * the earlier sequence. A task whose timeout passed before it is taken is discarded.
 *
 * @param <I> what the task plays
 * @param <O> what playing it gives
 */
public abstract class Task<I, O> implements Comparable<Task<?, ?>> {
    public final String content;
    public final I input;
    public volatile O result;
    private final String name;
    private final Priority priority;
    private TaskPool taskPool;
    private int sequence;
    /**
     * Timeouts count from construction, not from queuing.
     */
    private final long createdAt = System.currentTimeMillis();
    private volatile long timeoutMs;
    private volatile boolean canceled;
    private volatile boolean stopped;
    private volatile boolean finished;

    protected Task(String name, Priority priority, I input, String content) {
        this.name = name;
        this.priority = priority == null ? Priority.INVALID : priority;
        this.input = input;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setTaskPool(TaskPool taskPool) {
        this.taskPool = taskPool;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        this.timeoutMs = unit.toMillis(timeout);
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public boolean isTimedOut() {
        // A timeout of 0 or less never expires. E.g. timeout 3000 ms, taken 3001 ms after
        // creation: timed out.
        return timeoutMs > 0 && System.currentTimeMillis() - createdAt > timeoutMs;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isStopped() {
        // A finished task counts as stopped too.
        return stopped || finished;
    }

    public boolean isInvalid() {
        return priority == Priority.INVALID;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Stops the task: a queued one is discarded when taken, a playing one ends its play. */
    public void cancel() {
        // The flag is set before onCancel, so code woken by onCancel already sees isCanceled.
        canceled = true;
        onCancel();
    }

    public void stop() {
        // Unlike cancel, this leaves isCanceled false; only isStopped turns true.
        stopped = true;
        onCancel();
    }

    protected void onCancel() {
    }

    public void prepare() {
    }

    /** Plays the content; returns once it has been played, failed or was cancelled. */
    public abstract void play();

    public void endPlay() {
    }

    public void finish() {
        finished = true;
    }

    public void onDiscard() {
        // A discarded task counts as finished without having played.
        finished = true;
    }

    @Override
    public int compareTo(Task<?, ?> o) {
        // A higher level sorts first, so this one's higher level gives a negative result. Equal
        // levels go by sequence, lower first. E.g. NORMAL 5 comes before NORMAL 7, and both come
        // after HIGH 9.
        if (priority.getLevel() != o.priority.getLevel()) {
            return o.priority.getLevel() > priority.getLevel() ? 1 : -1;
        }
        return Integer.compare(sequence, o.sequence);
    }
}
