package mx;

/**
 * Where an engine delivers synthesized audio, tagged with the task id it was made for.
 */
public interface ChunkSource {
    /**
     * SpeechEngine always passes 0 as taskId.
     */
    int receiveAudio(byte[] audioData, int taskId);
}
