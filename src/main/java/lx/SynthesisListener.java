package lx;

/**
 * What a synthesizer (an lx Synthesizer or a synthesis.BaseSynthesizer) reports while it works;
 * each event has an empty default.
 */
public interface SynthesisListener {
    default void onProgress(Object synthesizer, int progress) {
    }

    /**
     * Typed Object so both lx and synthesis synthesizers can report through the same listener.
     */
    default void onAudioData(Object synthesizer, byte[] audio, boolean last, int seq) {
    }

    default void onSynthesisEnd(Object synthesizer, int code, String message) {
    }

    default void onSynthesizeFinish(Object synthesizer, int code, String text) {
    }
}
