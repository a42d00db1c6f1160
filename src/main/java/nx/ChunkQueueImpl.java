/*
 * Buffers synthesized audio chunks in a blocking FIFO and stamps each one with a running sequence
 * index and the current progress value as it is pushed. Consumers block in take(), which counts
 * every chunk it hands out. isFinished compares that count with the pushed index once the producer
 * has flagged the last data. clearCache and reset zero the counters and the flag, so a new
 * utterance numbers its chunks from 0 again.
 */
package nx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.LinkedBlockingQueue;

import lx.ChunkData;
import lx.ChunkQueue;

public class ChunkQueueImpl implements ChunkQueue {

    public LinkedBlockingQueue<ChunkData> queue = new LinkedBlockingQueue<>();
    public int progress;
    public int index;
    public boolean lastDataFlag;
    public int takenCount;

    public int getProgress() {
        return progress;
    }

    @Override
    public void setLastData(boolean lastData) {
        this.lastDataFlag = lastData;
    }

    // Finished once the last chunk was announced and every pushed chunk has been taken.
    @Override
    public boolean isFinished() {
        // Example: after three pushes index is 3, so the queue reports finished only once three
        // chunks were taken and the flag is set.
        return lastDataFlag && takenCount >= index && queue.isEmpty();
    }

    public boolean isLastData() {
        return lastDataFlag;
    }

    @Override
    public ChunkData take() {
        ChunkData chunkData = null;
        try {
            // Blocks until a chunk arrives; if the waiting thread is interrupted, null is returned
            // and takenCount stays unchanged.
            chunkData = queue.take();
            takenCount++;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return chunkData;
    }

    public void enqueue(ChunkData chunkData) {
        synchronized (queue) {
            queue.add(chunkData);
        }
    }

    @Override
    public void clearCache() {
        if (queue != null) {
            queue.clear();
        }
        // The counters are zeroed after emptying so they match the empty queue.
        reset();
        SpeechLogger.logD("clearCache data  buffer size =  " + queue.size());
    }

  
    @Override
    public boolean isPaused() {
        return false;
    }

    public int getIndex() {
        return index;
    }

    public int getTakenCount() {
        return takenCount;
    }

    @Override
    public synchronized void pushAudio(byte[] audioData) {
        ChunkData data = new ChunkData();
        data.audioData = audioData;
        // The index is read before the increment, so the first chunk after a reset carries 0.
        data.index = index;
        data.progress = progress;
        enqueue(data);
        index++;
    }

    @Override
    public void reset() {
        index = 0;
        progress = 0;
        takenCount = 0;
        lastDataFlag = false;
    }
}
