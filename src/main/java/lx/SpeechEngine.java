package lx;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mx.ChunkSource;
import mx.TtsEngineProxy;

/**
 * The offline engine behind SynthesizerImpl: synthesizes one text at a time through
 * TtsEngineProxy on a worker thread, hands each piece of audio to the sink and calls the finish
 * callback when the text is done. Status: 0 idle, 1 working.
 */
public class SpeechEngine {
    /**
     * One worker thread, so texts synthesize in call order and only it touches the engine handle.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final ChunkSource sink;
    /**
     * initEngineConfig writes the new handle into this array; 0 means not initialized.
     */
    private final long[] handle = new long[1];
    private volatile FinishCallback finishCallback;
    private volatile boolean stopped;
    private volatile boolean working;

    public interface FinishCallback {
        void onFinish();
    }

    public SpeechEngine(Context context, SynthesizerConfig config, ChunkSource sink) {
        this.sink = sink;
    }

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void setAudioListener(AudioListener listener) {
        // audio reaches the listener through the sink
    }

    /** 0 for a text the engine can speak, -1 for an empty one. */
    public int analyze(String text) {
        return text == null || text.trim().isEmpty() ? -1 : 0;
    }

    public void speak(final String text, String engineName) {
        stopped = false;
        working = true;
        worker.execute(() -> {
            TtsEngineProxy engine = TtsEngineProxy.getInstance();
            try {
                // Initialized once, on first use or after release zeroed the handle.
                if (handle[0] == 0) {
                    engine.initEngineConfig(engineName, null, null, handle, engine.getEncodeFormat());
                }
                engine.setOnNewDataListener((data, length) -> {
                    // After stop the audio is dropped and the engine gets -1 instead of 0.
                    if (stopped) {
                        return -1;
                    }
                    sink.receiveAudio(data, 0);
                    return 0;
                });
                engine.synthesize(handle[0], text, 0);
            } catch (Exception e) {
                SpeechLogger.logE("speech engine failed: " + e);
            }
            // Cleared even when synthesis threw, so getStatus goes back to 0.
            working = false;
            FinishCallback callback = finishCallback;
            if (!stopped && callback != null) {
                callback.onFinish();
            }
        });
    }

    public void stop() {
        stopped = true;
    }

    public int getStatus(boolean streamStatus) {
        return working ? 1 : 0;
    }

    public void release() {
        stop();
        // Queued behind any pending text, so the handle is freed only after that text's run ends.
        worker.execute(() -> {
            if (handle[0] != 0) {
                TtsEngineProxy.getInstance().uninitEngine(handle[0]);
                handle[0] = 0;
            }
        });
    }
}
