/*
 * Base for chunk queues. It keeps synthesized audio pieces in a SparseArray keyed by index,
 * together with a read cursor and an end flag. It gives no-op or pass-through versions of the
 * synthesizer and queue calls for subclasses to override. The constructor calls reset, which a
 * subclass may override, so the array exists before any other method runs.
 */
package lx;

import android.content.Context;
import android.util.SparseArray;

import com.didi.speechsynthesizer.config.SpeechConfig;

abstract public class AbstractChunkQueue implements Synthesizer, ChunkQueue {

    /**
     * Also serves as the lock for every access to the pieces; once created, reset clears it in
     * place rather than replacing it.
     */
    public SparseArray<AudioChunk> chunks;
    public int currentIndex;
    public boolean ended;
    public boolean autoPlay = false;
    public static boolean enabled = true;
    public Context context;
    public SynthesisListener listener;
    public SpeechConfig config;

    public AbstractChunkQueue(Context context, SpeechConfig config) {
        reset();
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean hasNextChunk() {
        synchronized (chunks) {
            // The cursor holds the last index read, so the next piece is at currentIndex + 1; a
            // key stored with a null value counts as absent.
            return chunks.get(currentIndex + 1) != null;
        }
    }

    @Override
    public void reset() {
        currentIndex = 0;
        ended = false;
        if(chunks == null) {
            chunks = new SparseArray<>();
        } else {
            synchronized (chunks) {
                chunks.clear();
            }
        }
    }

	@Override
	public void setListener(SynthesisListener listener) {
		this.listener = listener;
	}
    @Override
    public void setEnded(boolean ended) {
        this.ended = ended;
    }
    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
    @Override
    public void release() {
        // nothing
    }
    @Override
    public int setSpeaker(String per) {
        return 0;
    }
    @Override
    public int stop(boolean isStop) {
        return 0;
    }
    @Override
    public void speakWithParams(String text, boolean flag, String extra, String param1, String param2) {
        speak(text, flag, extra);
    }
    @Override
    public void pushAudio(byte[] buffer) {
        // nothing
    }
    @Override
    public void pause() {
        // nothing
    }
    @Override
    public ChunkQueue getChunkQueue() {
        return null;
    }
}
