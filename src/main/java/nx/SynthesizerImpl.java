/*
 * Adapts a SpeechEngine to the synthesizer, chunk-queue and chunk-source roles, passing queue work
 * to an internal ChunkQueueImpl. speak clears the queue and stops the engine before starting new
 * text. Audio coming back through receiveAudio goes resampled to the listener and unchanged into
 * the queue, with no task filtering. The engine's finish callback sets the last-data flag, so
 * isFinished turns true once consumers drain the queue. release runs cancel before releasing the
 * engine.
 */
package nx;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.xiaoju.didispeech.jni.ResampleJni;

import lx.AudioListener;
import lx.ChunkData;
import lx.ChunkQueue;
import lx.SpeechEngine;
import lx.Synthesizer;

import mx.AudioConfig;
import mx.ChunkSource;

public class SynthesizerImpl implements Synthesizer, ChunkQueue, ChunkSource {

    public SpeechEngine engine;
    public boolean autoPlay;
    public ChunkQueue chunkQueue = new ChunkQueueImpl();
    public final int[] progress = new int[1];
    public ResampleJni resampler;
    public AudioListener listener;

    public SynthesizerImpl(Context context, SynthesizerConfig config) {
        this.engine = new SpeechEngine(context, config, this);
        this.engine.setFinishCallback(new SpeechEngine.FinishCallback() {
            @Override
            public void onFinish() {
                // With the flag set, isFinished turns true once every pushed chunk has been taken.
                chunkQueue.setLastData(true);
            }
        });
    }


    @Override
    public void cancel() {
        engine.stop();
        chunkQueue.clearCache();
        SpeechLogger.logD("  ----------cancel---------  ");

    }

    @Override
    public void speak(String text, String engineName) {
        // The queue is emptied and its counters zeroed, and the engine is stopped, before the new
        // text starts, so chunks for the new text are numbered from 0.
        chunkQueue.clearCache();
        engine.stop();
        engine.speak(text, engineName);
    }

    @Override
    public int analyze(String text) {
        return engine.analyze(text);
    }

    // Converts 24 kHz audio to 16 kHz unless the configured sample rate is already 16 kHz.
    public final byte[] resample(byte[] src) {
        // At 16000 the input is returned as is; for any other rate the 24 kHz to 16 kHz resampler
        // is created once and reused.
        if (getSampleRate() == 16000) {
            return src;
        }
        if (resampler == null) {
            resampler = new ResampleJni(24000, 16000);
        }
        // Output length is two thirds of the input, rounded up: 4800 bytes give 3200 and 1001
        // bytes give 668.
        byte[] result = new byte[(int) Math.ceil(src.length * (16000.0 / 24000.0))];
        resampler.resample(src,
                src.length,
                result, progress);
        return result;
    }


    @Override
    public void setLastData(boolean lastData) {
        chunkQueue.setLastData(lastData);
    }

    @Override
    public void startStream(String text, boolean needBuffer, String bufferText) {

    }

    @Override
    public boolean isFinished() {
        return chunkQueue.isFinished();
    }

    @Override
    public void startStream(String text, boolean needBuffer, String bufferText, String routeId, String extra) {
        startStream(text, needBuffer, bufferText);
    }

    @Override
    public int getStatus(boolean streamStatus) {
        return engine.getStatus(streamStatus);
    }

    @Override
    public ChunkData take() {
        return chunkQueue.take();
    }

    @Override
    public void cancelTask(int taskId) {

    }

    @Override
    public int getMode() {
        // Fixed mode value 1; StreamSynthesizerImpl returns 4.
        return 1;
    }


    @Override
    public int receiveAudio(byte[] audioData, int taskId) {
        // Every chunk is accepted whatever its taskId, and that id is passed to the listener
        // unchanged.
        if (listener != null) {
            listener.onAudio(null, resample(audioData), false,taskId);
        }
        // The queue gets the original bytes, not the resampled copy the listener received.
        chunkQueue.pushAudio(audioData);
        return 0;
    }

    @Override
    public void clearCache() {
        chunkQueue.clearCache();
    }

    public final int getSampleRate() {
        return AudioConfig.getInstance().getSampleRate();
    }

    @Override
    public void release() {
        SpeechLogger.logD("  ----------releaseSynthesizer---------  ");
        // cancel stops the engine and empties the queue before the engine itself is released.
        cancel();
        engine.release();
    }

    @Override
    public void pushAudio(byte[] audioData) {
        chunkQueue.pushAudio(audioData);

    }

    @Override
    public boolean isPaused() {
        return chunkQueue.isPaused();
    }

    @Override
    public void setAudioListener(AudioListener listener) {
        this.listener = listener;
        engine.setAudioListener(listener);
    }

    @Override
    public ChunkQueue getChunkQueue() {
        // Returns this object rather than the inner queue, so callers go through the forwarding
        // methods here.
        return this;
    }

    @Override
    public void reset() {
        chunkQueue.reset();
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
