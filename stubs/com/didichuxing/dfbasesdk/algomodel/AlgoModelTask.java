package com.didichuxing.dfbasesdk.algomodel;

import android.content.Context;

/**
 * Stand-in for the check SDK's model downloader: one model download task.
 */
public class AlgoModelTask {

    public final Context context;
    public final TaskInfo info;
    public final Object listener;

    public AlgoModelTask(Context context, TaskInfo info, Object listener) {
        this.context = context;
        this.info = info;
        this.listener = listener;
    }

    public static class TaskInfo {
        public int type;
        public String sdkVersion;
        public int background;
        public String[] modelFilesNames;
        public String targetModelVer;
    }
}
