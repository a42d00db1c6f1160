/*
 * Singleton entry point that queues playback tasks for one TaskDispatcher thread, which drains a
 * shared priority queue. addTask gives each task this pool and a sequence number, then checks a
 * priority table against the task now playing. By that table the new task interrupts the current
 * one, waits in the queue, or is dropped. Text tasks get a timeout that scales with text length.
 * The stop methods cancel the current task or queued tasks by filter. startThread replaces the
 * dispatcher, and both startThread and stopThread clear the queue and reset the sequence counter.
 */
package gq;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;
import com.didi.sdk.foundation.tts.task.TextTask;

import eq.TtsLogger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskPool {
    public static final int DEFAULT_TIMEOUT_MS = 30000;
    public static final float DEFAULT_TIMEOUT_PER_CHAR = 0.6f;
    /**
     * Building the singleton starts the dispatcher thread at once.
     */
    public static final TaskPool INSTANCE = new TaskPool();
    // Row: new task vs. current task priority (equal, higher, lower); column: new task's priority level.
    // 1 interrupts the current task, 0 queues the new task, -1 drops it.
    public static final int[][] PRIORITY_TABLE = {new int[]{1, 0, 1, 0, 0}, new int[]{1, 1, 1, 1, 1}, new int[]{-1, 0, -1, 0, 0}};
    public static final int SHORT_DELAY_MS = 1000;
    /**
     * Static, so changing it affects text timeouts for every pool.
     */
    public static float timeoutPerChar = DEFAULT_TIMEOUT_PER_CHAR;
    public TaskDispatcher dispatcher;
    public final AtomicInteger idCounter = new AtomicInteger();
    public boolean started = false;
    /**
     * Tasks leave this queue in their natural order; the same queue object is handed to every
     * dispatcher this pool creates.
     */
    public final PriorityBlockingQueue<Task<?, ?>> taskQueue = new PriorityBlockingQueue<>();

    public interface TaskFilter {
        boolean matches(Task<?, ?> task);
    }

    public static TaskPool getInstance() {
        return INSTANCE;
    }

    public TaskPool() {
        startThread();
    }

    public List<Task<?, ?>> getAllTasks() {
        return filterTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                return true;
            }
        });
    }

    /**
     * The tag is compared with the task's boxed hashCode, so only an Integer equal to that hash
     * can match.
     */
    public List<Task<?, ?>> getTasksByTag(final Object obj) {
        return filterTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                return TaskPool.tagEquals(Integer.valueOf(task.hashCode()), obj);
            }
        });
    }

    /**
     * The filter runs while the queue lock is held, and the result is a separate list, so later
     * queue changes do not alter it.
     */
    public List<Task<?, ?>> filterTasks(TaskFilter taskFilter) {
        List<Task<?, ?>> list = new LinkedList<>();
        synchronized (this.taskQueue) {
            Iterator<Task<?, ?>> it = this.taskQueue.iterator();
            while (it.hasNext()) {
                Task<?, ?> next = it.next();
                if (taskFilter.matches(next)) {
                    list.add(next);
                }
            }
        }
        return list;
    }

    @Nullable
    public <I, O> Task<I, O> addTask(Task<I, O> task) {
        // A restart goes through stopThread, which clears any tasks still queued and resets the
        // sequence counter.
        if (!isDispatcherAlive()) {
            startThread();
        }
        if (task == null) {
            return null;
        }
        // The task is rejected with null, and not queued, when the pool is stopped or the task has
        // INVALID priority.
        if (!this.started || task.getPriority().getLevel() == Priority.INVALID.getLevel()) {
            return null;
        }
        task.setTaskPool(this);
        // Sequence numbers start at 1 after each reset of idCounter.
        task.setSequence(nextTaskId());
        return enqueue(task);
    }

    /**
     * The row is 0 for equal priority, 1 when the new task's level is higher and 2 when lower; the
     * column is the new task's level, which must be 0–4. Example: current level 1, new level 3
     * gives row 1, column 3, value 1, so the current task is canceled and the new one is queued.
     * New level 2 under current level 4 gives row 2, column 2, value -1, so it is dropped. With no
     * current task the value stays 0 and the task is queued. The task is returned even when
     * dropped.
     */
    public final <I, O> Task<I, O> enqueue(Task<I, O> task) {
        int i = 0;
        Task<?, ?> currentTask = this.dispatcher.getCurrentTask();
        if (currentTask != null) {
            Priority priority = task.getPriority();
            Priority currentPriority = currentTask.getPriority();
            if (priority.getLevel() > currentPriority.getLevel()) {
                i = 1;
            } else if (priority.getLevel() != currentPriority.getLevel()) {
                i = 2;
            }
            i = PRIORITY_TABLE[i][task.getPriority().getLevel()];
            TtsLogger.info("TaskPool currentTaskPriority:" + currentPriority + ", taskPriority:" + priority + "，状态 " + i + "， size " + this.taskQueue.size());
            if (i == 1) {
                TtsLogger.info("TaskPool: data break");
                currentTask.cancel();
                this.taskQueue.add(task);
            }
            if (i == -1) {
                TtsLogger.info("TaskPool: data throw");
            }
        }
        if (i == 0) {
            this.taskQueue.add(task);
        }
        // Text tasks time out after ceil(length * timeoutPerChar) seconds.
        if (task instanceof TextTask) {
            String text = ((TextTask) task).getText();
            // A 10-character text gives ceil(10 * 0.6) = 6 s = 6000 ms. Null text gives
            // DEFAULT_TIMEOUT_MS.
            task.setTimeout(text != null ? (long) (Math.ceil((double) (timeoutPerChar * ((float) text.length()))) * 1000.0d) : DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }
        return task;
    }

    /**
     * Queued tasks are removed without being canceled or discarded; only the current task is
     * canceled.
     */
    public void stopAll() {
        TtsLogger.info("TaskPool stop all task");
        stopCurrentIf(null);
        Iterator<Task<?, ?>> it = this.taskQueue.iterator();
        while (it.hasNext()) {
            Task<?, ?> next = it.next();
            if (!TextUtils.isEmpty(next.getName())) {
                boolean isTextTask = next instanceof TextTask;
            }
        }
        this.taskQueue.clear();
    }

    /**
     * A null tag matches nothing, so this call then cancels nothing.
     */
    public void stopByTag(final Object obj) {
        TtsLogger.info("TaskPool stop by tag " + obj);
        stopMatching(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                if (obj != null) {
                    return TaskPool.tagEquals(obj, Integer.valueOf(task.hashCode()));
                }
                return false;
            }
        });
    }

    /**
     * If the current task matches, only it is canceled and queued matches are left alone.
     * Otherwise queued matches are canceled but stay in the queue until the dispatcher takes them
     * and checks them.
     */
    public void stopMatching(TaskFilter taskFilter) {
        synchronized (this.taskQueue) {
            if (taskFilter != null) {
                if (!stopCurrentIf(taskFilter)) {
                    Iterator<Task<?, ?>> it = this.taskQueue.iterator();
                    while (it.hasNext()) {
                        Task<?, ?> next = it.next();
                        if (taskFilter.matches(next)) {
                            next.cancel();
                        }
                    }
                }
            }
        }
    }

    /**
     * A null filter matches any current task. Returns true only when a task was canceled.
     */
    public final boolean stopCurrentIf(TaskFilter taskFilter) {
        TaskDispatcher taskDispatcher = this.dispatcher;
        if (taskDispatcher != null) {
            Task<?, ?> currentTask = taskDispatcher.getCurrentTask();
            if (currentTask != null && (taskFilter == null || taskFilter.matches(currentTask))) {
                currentTask.cancel();
                return true;
            }
        }
        return false;
    }

    public final boolean isDispatcherAlive() {
        TaskDispatcher taskDispatcher = this.dispatcher;
        if (taskDispatcher != null && taskDispatcher.isRunning()) {
            return true;
        }
        TtsLogger.info("TaskPool:  restart thread");
        return false;
    }

    /**
     * Synchronized on the pool and not on the queue. After this call addTask returns null until
     * startThread runs again.
     */
    public synchronized void stopThread() {
        this.started = false;
        TaskDispatcher taskDispatcher = this.dispatcher;
        if (taskDispatcher != null) {
            taskDispatcher.quit();
        }
        this.taskQueue.clear();
        this.idCounter.set(0);
        TtsLogger.info("TaskPool: stop thread");
    }

    /**
     * Stopping first means the old dispatcher is told to quit before its replacement starts on the
     * same queue. If starting fails, stopThread leaves started false.
     */
    public final synchronized void startThread() {
        stopThread();
        try {
            TaskDispatcher taskDispatcher = new TaskDispatcher(this.taskQueue);
            this.dispatcher = taskDispatcher;
            taskDispatcher.start();
            this.started = true;
        } catch (Exception e) {
            TtsLogger.error("TaskPool: failed to start thread. ", e);
            stopThread();
        }
    }

    public final int nextTaskId() {
        return this.idCounter.incrementAndGet();
    }

    /**
     * Null-safe equality: two nulls are equal, and one null is equal to nothing else.
     */
    public static boolean tagEquals(Object obj, Object obj2) {
        return Objects.equals(obj, obj2);
    }
}
