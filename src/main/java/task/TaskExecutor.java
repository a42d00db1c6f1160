package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs background work on a small shared pool. */
public final class TaskExecutor {
    /**
     * Two threads at most; further tasks wait in the pool's unbounded queue and run in order of
     * arrival.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
