/*
 * Collects audio pieces pushed by a SynthesisEngine and hands them to a reader in index order,
 * starting at 1. onChunkReceived reports progress and audio to the listener, updates the expected
 * count and stores the piece. nextChunk advances the cursor and, while synthesis is unfinished,
 * posts MSG_NEED_SYNTHESIS when the stored run is used up. setHandler must run before pieces
 * arrive or are read, since both paths may post to it. A negative piece index marks the final
 * piece.
 */
package lx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.didi.speechsynthesizer.config.SpeechConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.FileOutputStream;
import java.util.Set;
import java.util.TreeSet;

import vx.SynthesisEngine;

public class SynthesisChunkQueue extends AbstractChunkQueue {

  public static FileOutputStream outputStream;

  public SynthesisEngine engine;

  public int expectedCount;

  public String voiceName;

  public Handler handler;

  public SynthesisChunkQueue(Context context, SpeechConfig config) {
      super(context, config);
  }
    
    @Override
    public void speak(String text, boolean flag, String extra) {
        //nothing
    }

    @Override
    public void setSpeed(int n) {
        // nothing
    }

    @SuppressLint("NewApi")
    public void onChunkReceived(AudioChunk audioChunk) {
        SpeechLogger.logI("get audio data length: " + audioChunk.audioData.length);
        int progress = audioChunk.progress;
        SpeechLogger.logV("new_progress_callback: " + progress);
        listener.onProgress(this, progress);
        // trackIndex runs before storeChunk so that, for the final piece, ended is already true
        // and storeChunk posts no further synthesis request.
        trackIndex(audioChunk);
        storeChunk(audioChunk);
    }

    public final void trackIndex(AudioChunk audioChunk) {
        int index = audioChunk.index;
        /** When the index is negative, we've got the final chunk  */
        if (index < 0) {
            // Example: index -5 sets expectedCount to 5 and marks the queue ended.
            expectedCount = Math.abs(index);
            ended = true;
            listener.onSynthesisEnd(this, 0, "");
            return;
        }
        if(index > expectedCount) {
            expectedCount = index;
        }
    }


    private void storeChunk(AudioChunk audioChunk) {
        listener.onAudioData(this, audioChunk.audioData,
                audioChunk.index < 0, 0);
        synchronized (chunks) {
            // Stored under the absolute index, so a final piece at -5 lands at key 5; with
            // autoPlay off the key is kept with a null value, which hasNextChunk treats as absent.
            chunks.put(Math.abs(audioChunk.index), autoPlay ? audioChunk : null);
        }
        if(!autoPlay && !ended) {
            handler.sendEmptyMessage(MSG_NEED_SYNTHESIS);
        }
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void synthesize(String text, String p2) {
        startSynthesis(text);
    }

    public void setHandler(Handler handler) {
    	this.handler = handler;
    }

    public void startSynthesis(String text) {
        // Clearing first keeps pieces of the previous text from mixing with the new ones.
        reset();
        ensureEngine();

        engine.setText(text);
        engine.start();
    }

    @Override
    public AudioChunk nextChunk() {
        synchronized (chunks) {
            if (hasNextChunk()) {
                AudioChunk chunk = chunks.get(currentIndex + 1);
                currentIndex ++;
                // Checked after advancing: once the cursor reaches the end of the stored run and
                // more is expected, the handler is asked for more synthesis.
                if(!hasNextChunk() && (!ended)) {
                    handler.sendEmptyMessage(MSG_NEED_SYNTHESIS);
                }
                return chunk;
            }
        }
        return null;
    }

    @Override
    public boolean isLastChunk() {
        // True when ended and the cursor sits on the last key of the unbroken run from 1; e.g.
        // keys 1, 2, 3 stored and currentIndex 3 give nextFreeIndex 4, and 3 == 4 - 1.
        return ended && currentIndex == nextFreeIndex(null) - 1;
    }


    @Override
    public void reset() {
        expectedCount = 0;
        super.reset();
    }

    @Override
    public void cancel() {
    	if (engine != null) {
    		engine.cancel();
    	}
    }

    public final void ensureEngine() {
        if (engine == null) {
            engine = new SynthesisEngine(context, config, this, listener);
        } else {
            engine.reset();
        }
    }

    /**
     * 获取下一个片段的id：从1开始，跳过的id与已存储片段id中第一个不连续的id
     * */
    public int nextFreeIndex(Set<Integer> skippedIndex) {
        // Collect indexes from the skipped set and the stored chunks.
        TreeSet<Integer> set = new TreeSet<>();
        if(skippedIndex != null) {
            set.addAll(skippedIndex);
        }
        synchronized (chunks) {
            for (int i = 0; i < chunks.size(); i++) {
                int index = chunks.keyAt(i);
                set.add(index);
            }
        }
        // Walks the sorted indexes counting up from 1 and stops at the first gap: for {1, 2, 4}
        // the number goes 1, 2, 3, then 4 does not match 3, so 3 is returned.
        int number = 1;
        for (Integer index :
                set) {
            if (number == index) {
                number++;
            } else {
                break;
            }
        }
        return number;
    }

    public void setVoiceName(String voiceName) {
    	this.voiceName = voiceName;
    }

    public String getVoiceName() {
    	return voiceName;
    }

    private static final int MSG_NEED_SYNTHESIS = 1;
}
