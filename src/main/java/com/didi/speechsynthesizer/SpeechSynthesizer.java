package com.didi.speechsynthesizer;

import android.content.Context;

import com.didi.speechsynthesizer.publicutility.SpeechError;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mx.TtsEngineProxy;

/**
 * Speaks one text at a time through the offline engine (TtsEngineProxy) on a worker thread and
 * reports its events to the listener: working, start, the engine's audio as progress, synthesis
 * finish, speech finish; cancel ends the text with onCancel, an engine code other than 0 with
 * onError.
 */
public class SpeechSynthesizer {
    /**
     * All instances share this one worker thread, so texts are spoken in the order they were
     * queued, one after another.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    /**
     * The engine handle, shared by all instances. It stays 0 until initEngineConfig fills it, and
     * setup is tried by each text that finds it 0.
     */
    private static final long[] HANDLE = new long[1];
    private volatile SpeechSynthesizerListener listener;
    private volatile boolean canceled;

    public SpeechSynthesizer(Context context) {
        // The offline engine needs no context: its models are set on the engine itself.
    }

    public void setListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /** Queues the text; 0 when queued, -1 for an empty text. */
    public int speak(final String text) {
        if (text == null || text.isEmpty()) {
            return -1;
        }
        // The listener is read when the text is queued, so a later setListener leaves queued texts
        // alone. A null listener skips the text without any event.
        final SpeechSynthesizerListener l = listener;
        WORKER.execute(() -> run(text, l));
        return 0;
    }

    public void cancel() {
        canceled = true;
        // The flag is cleared by a task queued behind those already waiting. Those texts see it
        // and end with onCancel; texts queued after the cancel play normally.
        WORKER.execute(() -> canceled = false);
    }

    private void run(String text, SpeechSynthesizerListener l) {
        if (l == null) {
            return;
        }
        if (canceled) {
            l.onCancel(this);
            return;
        }
        l.onStartWorking(this);
        TtsEngineProxy engine = TtsEngineProxy.getInstance();
        int code = 0;
        try {
            synchronized (HANDLE) {
                if (HANDLE[0] == 0) {
                    code = engine.initEngineConfig(null, null, null, HANDLE, engine.getEncodeFormat());
                }
                if (code == 0) {
                    l.onSpeechStart(this);
                    engine.setOnNewDataListener((data, length) -> {
                        l.onNewDataArrive(this, data, false);
                        l.onSpeechProgressChanged(this, data, length);
                        return canceled ? -1 : 0;
                    });
                    code = engine.synthesize(HANDLE[0], text, 0);
                }
            }
        } catch (Exception e) {
            SpeechLogger.logE("synthesize failed: " + e);
            // Any exception counts as engine code -1 and is reported through onError.
            code = -1;
        }
        // Cancel is checked first, so a text canceled partway ends with onCancel even when the
        // engine also returned an error.
        if (canceled) {
            l.onCancel(this);
        } else if (code != 0) {
            l.onError(this, new SpeechError(engine.convertEngineErrorToSdkError(code), "engine error"));
        } else {
            l.onSynthesizeFinish(this);
            l.onSpeechFinish(this);
        }
    }
}
