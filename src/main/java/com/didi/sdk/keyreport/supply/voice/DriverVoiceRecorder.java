/*
 * Wraps a recorder fetched from DriverInOrderDataSource. init stores the listener and fetches the
 * recorder. start begins recording and reports onStart. stop halts recording, reads the recorded
 * queue on a single background thread and hands it to the listener on the main thread. release
 * stops and clears the recorder and drops both references; after that, start fetches a new
 * recorder, but the listener stays null until init runs again.
 */
package com.didi.sdk.keyreport.supply.voice;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import logging.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 录音机
 */
public class DriverVoiceRecorder {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public VoiceRecorder recorder;
    public Listener listener;

    public void release() {
        if (recorder != null) {
            recorder.stop();
            recorder.clear();
        }
        recorder = null;
        listener = null;
    }

    public void init(@NonNull Listener listener) {
        this.listener = listener;
        recorder = DriverInOrderDataSource.getRecorder();
        LogUtil.log("DriverVoiceRecorder", "init  SDK_INT: " + Build.VERSION.SDK_INT);
    }

    /**
     * Returns false and does nothing when no recorder is held. The queue is read off the main
     * thread and posted through mainHandler, so onData runs on the main thread some time after
     * stop returns. The listener is read at delivery time, so if it was cleared in between, onData
     * is not called.
     */
    public boolean stop() {
        if (recorder != null) {
            recorder.stop();
            // 在后台线程取出录音数据，再回到主线程回调
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    final BlockingQueue<byte[]> queue = recorder.recorderQueue();
                    mainHandler.post(() -> deliver(queue));
                }

                private void deliver(BlockingQueue<byte[]> queue) {
                    if (listener != null) {
                        listener.onData(queue);
                    }
                }
            });
            return true;
        }
        return false;
    }


    /**
     * Fetches a recorder lazily when none is held, for example after release. Returns false only
     * when the data source supplies none.
     */
    public boolean start() {
        if (recorder == null) {
            recorder = DriverInOrderDataSource.getRecorder();
        }
        if (recorder != null) {
            recorder.start();
            if (listener != null) {
                listener.onStart();
            }
            return true;
        }
        return false;
    }

    public interface Listener {
        void onData(BlockingQueue<byte[]> audioQueue);

        void onStart();
    }
}
