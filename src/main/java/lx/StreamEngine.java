package lx;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import mx.ChunkSource;

/**
 * The stream engine behind StreamSynthesizerImpl: it sends a task's text to the speech service
 * in parts, and the service's audio comes back through the sink with the task id. No speech
 * service is configured here, so only the task's text is kept.
 */
public class StreamEngine {
    private volatile FinishCallback finishCallback;
    private volatile int taskId;
    /**
     * Text of the current task only, guarded by this object's lock.
     */
    private final StringBuilder text = new StringBuilder();

    public interface FinishCallback {
        void onFinish();
    }

    public StreamEngine(Context context, SynthesizerConfig config, ChunkSource sink) {
        // audio comes back through the sink, fed by the speech service
    }

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void setAudioListener(AudioListener listener) {
        // audio reaches the listener through the sink
    }

    public synchronized void startStream(String chunk, int taskId, String sessionId, String uid) {
        // A new task id discards the previous task's text before its first part is kept.
        if (this.taskId != taskId) {
            text.setLength(0);
        }
        this.taskId = taskId;
        // A null part adds nothing.
        text.append(chunk == null ? "" : chunk);
        SpeechLogger.logD("stream engine start task " + taskId);
    }

    public synchronized void sendText(String chunk, int taskId) {
        // Parts for any task other than the current one are dropped.
        if (this.taskId == taskId) {
            text.append(chunk == null ? "" : chunk);
        }
    }

    public synchronized void cancelTask(int taskId) {
        // Other task ids are ignored.
        if (this.taskId == taskId) {
            stop();
        }
    }

    public synchronized void stop() {
        text.setLength(0);
        // Back to no current task, so later parts of the former task are dropped by sendText.
        taskId = 0;
    }
}
