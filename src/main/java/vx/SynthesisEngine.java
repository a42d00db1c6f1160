/*
 * Holds one text at a time and plays it through a single shared worker thread, so runs from every
 * instance execute one after another in the order start is called. start snapshots the text and
 * the current generation, and cancel bumps the generation and raises the canceled flag, so an
 * older run stops queueing chunks. reset only lowers the flag. The native handle is filled on the
 * first run and then reused by later runs.
 */
package vx;

import android.content.Context;

import com.didi.speechsynthesizer.config.SpeechConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lx.AudioChunk;
import lx.SynthesisChunkQueue;
import lx.SynthesisListener;
import mx.TtsEngineProxy;

/**
 * The engine behind SynthesisChunkQueue: synthesizes the set text through TtsEngineProxy on a
 * worker thread and hands each piece of audio to the queue as a chunk indexed from 1; the last
 * chunk (possibly empty) carries the negated index.
 */
public class SynthesisEngine {
    /**
     * Static, so every instance shares this one thread and its jobs queue in submission order.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final SynthesisChunkQueue queue;
    /**
     * One-slot array, so initEngineConfig can write the handle into it; zero means no engine yet,
     * and later runs reuse the value.
     */
    private final long[] handle = new long[1];
    private volatile String text;
    private volatile boolean canceled;
    /**
     * A run keeps the value it saw at start and stops queueing once cancel has changed it.
     */
    private volatile int generation;

    public SynthesisEngine(Context context, SpeechConfig config, SynthesisChunkQueue queue, SynthesisListener listener) {
        this.queue = queue;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void start() {
        // Copied before the job is queued, so a later setText cannot change the text of a run
        // already started.
        final String t = text;
        final int gen = generation;
        // Clearing the flag cannot revive an earlier run, because that run still fails the
        // generation check.
        canceled = false;
        WORKER.execute(() -> {
            TtsEngineProxy engine = TtsEngineProxy.getInstance();
            int[] index = {0};
            try {
                if (handle[0] == 0) {
                    engine.initEngineConfig(null, null, null, handle, engine.getEncodeFormat());
                }
                engine.setOnNewDataListener((data, length) -> {
                    // A stale run gets -1 instead of 0 and queues nothing.
                    if (canceled || gen != generation) {
                        return -1;
                    }
                    // Pre-increment, so the first chunk is 1, then 2, and so on.
                    queue.onChunkReceived(chunk(data, ++index[0]));
                    return 0;
                });
                engine.synthesize(handle[0], t, 0);
            } catch (Exception e) {
                // The failure is only logged, and control falls through to the end chunk below, so
                // the queue still sees an end.
                SpeechLogger.logE("synthesis failed: " + e);
            }
            if (!canceled && gen == generation) {
                // After three chunks index[0] is 3, so the end chunk carries -4; with no chunks it
                // carries -1.
                queue.onChunkReceived(chunk(new byte[0], -(index[0] + 1)));
            }
        });
    }

    private static AudioChunk chunk(byte[] data, int index) {
        AudioChunk chunk = new AudioChunk();
        chunk.audioData = data;
        chunk.index = index;
        chunk.progress = 0;
        return chunk;
    }

    public void cancel() {
        canceled = true;
        // Moves every run started before this call off its captured generation.
        generation++;
    }

    public void reset() {
        canceled = false;
    }
}
