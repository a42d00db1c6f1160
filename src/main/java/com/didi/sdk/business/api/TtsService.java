package com.didi.sdk.business.api;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays voice data as tasks: play writes the data to a file in the cache folder, hands out a task
 * id and plays it through Android's MediaPlayer; the task ends when playback ends, fails or is
 * stopped, and the listener hears its start and its end.
 */
public final class TtsService {
    private static final TtsService INSTANCE = new TtsService();

    private final AtomicInteger mNextId = new AtomicInteger();
    private final Map<Integer, Task> mPlaying = new ConcurrentHashMap<>();

    private TtsService() {
    }

    public static TtsService getInstance() {
        return INSTANCE;
    }

    /** Returns the task id, or -1 for empty data or data that can't be played. */
    public int play(byte[] voiceData, @AudioPlayer.Priority int priority, AudioPlayer.Listener listener,
                    String msgId, String extInfo) {
        if (voiceData == null || voiceData.length == 0) {
            return -1;
        }
        // Ids start at 1, so -1 never clashes with a real task.
        int taskId = mNextId.incrementAndGet();
        // The id in the file name keeps concurrent tasks from sharing a file.
        File file = new File(AppContextHolder.context().getCacheDir(), "voice_" + taskId);
        MediaPlayer player = new MediaPlayer();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(voiceData);
            player.setDataSource(file.getPath());
            // Completion and error both end the task through stop, which releases the player and
            // deletes the file.
            player.setOnCompletionListener(mp -> stop(taskId));
            player.setOnErrorListener((mp, what, extra) -> {
                stop(taskId);
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            player.prepare();
        } catch (IOException | RuntimeException e) {
            AppLogger.getInstance().error("TtsService", "voice " + msgId + " not playable: " + e);
            player.release();
            file.delete();
            return -1;
        }
        // Registered before start, so a stop from the completion callback finds the task.
        mPlaying.put(taskId, new Task(player, file, listener));
        player.start();
        if (listener != null) {
            listener.onStart(taskId);
        }
        return taskId;
    }

    public boolean isPlaying(int taskId) {
        return mPlaying.containsKey(taskId);
    }

    public void stop(int taskId) {
        // remove is atomic, so when stop runs twice, say by a caller and by completion, only one
        // call releases and reports.
        Task task = mPlaying.remove(taskId);
        if (task == null) {
            return;
        }
        task.player.release();
        task.file.delete();
        if (task.listener != null) {
            // onStop follows release and delete at every end: done, failed or stopped.
            task.listener.onStop(taskId);
        }
    }

    private static final class Task {
        final MediaPlayer player;
        final File file;
        final AudioPlayer.Listener listener;

        Task(MediaPlayer player, File file, AudioPlayer.Listener listener) {
            this.player = player;
            this.file = file;
            this.listener = listener;
        }
    }
}
