package synthesis;

import android.content.Context;
import android.util.SparseArray;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

import lx.AudioChunk;
import lx.SynthesisListener;

/**
 * Common state of a synthesizer that can also buffer its audio for pull-style reading: chunks keyed
 * from 1, chunkIndex the last one read, complete once synthesis stopped.
 */
public abstract class BaseSynthesizer {
    public final Context context;
    public final SynthesizerConfig config;
    public volatile SynthesisListener listener;
    public boolean chunked;
    public volatile boolean complete;
    public int chunkIndex;
    /**
     * Keyed from 1; every access is guarded by synchronizing on this array itself.
     */
    public final SparseArray<AudioChunk> chunks = new SparseArray<>();

    public BaseSynthesizer(Context context, SynthesizerConfig config) {
        this.context = context;
        this.config = config;
    }

    public abstract void speak(String text, String utteranceId);

    public abstract void cancel();

    public abstract void release();

    public abstract int refresh(String path);

    public abstract int initEngine(boolean reInit);

    public void setListener(SynthesisListener listener) {
        this.listener = listener;
    }

    /** Whether audio is also kept as chunks for next(). */
    public void setChunked(boolean chunked) {
        this.chunked = chunked;
    }

    public boolean hasNext() {
        synchronized (chunks) {
            // chunkIndex is the last chunk read, so the next one is at chunkIndex + 1, which is
            // key 1 after a reset.
            return chunks.get(chunkIndex + 1) != null;
        }
    }

    /**
     * A false value is also stored, so a stop without completion clears the flag.
     */
    public void notifyStop(boolean complete) {
        this.complete = complete;
    }

    /**
     * Back to the start state: not complete, nothing read and no chunks, so the next chunk
     * expected is key 1.
     */
    public void reset() {
        complete = false;
        chunkIndex = 0;
        synchronized (chunks) {
            chunks.clear();
        }
    }
}
