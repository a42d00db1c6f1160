package com.didichuxing.dfbasesdk.algomodel;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the check SDK's model downloader. Nothing is downloaded (no model server here):
 * started tasks are kept in the queue and logged.
 */
public final class AlgoModelTaskManager {

    private static final List<AlgoModelTask> QUEUE = new CopyOnWriteArrayList<>();

    private AlgoModelTaskManager() {
    }

    public static void startTask(AlgoModelTask task, String configUrl, String fallbackUrl) {
        QUEUE.add(task);
        Log.i("AlgoModelTaskManager", "queued model type " + task.info.type);
    }

    public static List<AlgoModelTask> getQueue() {
        return QUEUE;
    }
}
