package lx;

/**
 * One PCM chunk in a synthesizer's queue: the bytes, the push order and the progress then.
 */
public class ChunkData {
    public byte[] audioData;
    public int index;
    /**
     * The synthesizer's progress when the chunk was pushed, not when it plays.
     */
    public int progress;
}
