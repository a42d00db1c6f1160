/*
 * Runs queued playback tasks one at a time on a background thread. Each task taken from the shared
 * blocking queue is discarded if it is canceled, timed out, stopped or invalid. Otherwise it
 * becomes currentTask and is prepared, played, ended and finished in that order, with start and
 * end reported to PlaybackTracker by hash code. An interrupt finishes the current task and clears
 * running. The thread exits only if quit set quitRequested first; otherwise it keeps taking tasks.
 */
package gq;

import android.os.Process;
import android.text.TextUtils;

import com.didi.sdk.foundation.tts.engine.PlaybackTracker;
import com.didi.sdk.foundation.tts.queue.Task;

import eq.TtsLogger;

import java.util.concurrent.BlockingQueue;

public final class TaskDispatcher extends Thread {
    public Task<?, ?> currentTask;
    public final BlockingQueue<Task<?, ?>> queue;
    /**
     * Both flags are volatile because other threads read or set them while this thread runs.
     */
    public volatile boolean quitRequested = false;
    public volatile boolean running = false;

    public TaskDispatcher(BlockingQueue<Task<?, ?>> blockingQueue) {
        this.queue = blockingQueue;
    }

    public boolean isRunning() {
        return this.running;
    }

    public Task<?, ?> getCurrentTask() {
        return this.currentTask;
    }

    @Override
    public void run() {
        // 10 equals Process.THREAD_PRIORITY_BACKGROUND, which lowers this thread below UI work.
        Process.setThreadPriority(10);
        while (true) {
            try {
                while (true) {
                    Task<?, ?> task = takeTask();
                    if (task != null) {
                        this.currentTask = task;
                        PlaybackTracker.onTaskStart(task.hashCode());
                        try {
                            playCurrentTask();
                        } catch (RuntimeException e) {
                            TtsLogger.error("Dispatcher：play error, ", e);
                        }
                        endCurrentPlay();
                        finishCurrentTask();
                    }
                }
            } catch (InterruptedException e) {
                TtsLogger.error("Dispatcher interrupted ", e);
                finishCurrentTask();
                // running is not set back to true if the loop goes on after an interrupt without
                // quit.
                this.running = false;
                if (this.quitRequested) {
                    return;
                }
            }
        }
    }

    public final void finishCurrentTask() {
        Task<?, ?> task = this.currentTask;
        if (task != null) {
            task.finish();
            // The hash code comes from currentTask before it is set to null on the next line, so
            // start and end events use the same key.
            PlaybackTracker.onTaskEnd(this.currentTask.hashCode());
        }
        this.currentTask = null;
    }

    public final void playCurrentTask() {
        Task<?, ?> task = this.currentTask;
        if (task != null) {
            task.prepare();
            // A task whose content is empty is prepared but never played; it is still ended and
            // finished.
            if (!TextUtils.isEmpty(this.currentTask.content)) {
                this.currentTask.play();
            }
        }
    }

    public final void endCurrentPlay() {
        try {
            // Any Throwable is caught here, so a failing endPlay never skips finishCurrentTask.
            this.currentTask.endPlay();
        } catch (Throwable th) {
            TtsLogger.error("Dispatcher：end play error, ", th);
        }
    }

    public final Task<?, ?> takeTask() throws InterruptedException {
        // Blocks until a task is available; quit's interrupt ends this wait with
        // InterruptedException.
        Task<?, ?> take = this.queue.take();
        if (!take.isCanceled() && !take.isTimedOut() && !take.isStopped() && !take.isInvalid()) {
            return take;
        }
        TtsLogger.info("Dispatcher：cancel or timeout " + take.isCanceled() + "," + take.isTimedOut());
        take.onDiscard();
        return null;
    }

    public void quit() {
        this.quitRequested = true;
        interrupt();
    }

    @Override
    public synchronized void start() {
        super.start();
        // running turns true only after the thread has started, so isRunning is false until start
        // returns.
        this.running = true;
    }
}
