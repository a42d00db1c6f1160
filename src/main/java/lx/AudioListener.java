package lx;

/**
 * Receives synthesized PCM at the output sample rate, with the id of the task it belongs to.
 */
public interface AudioListener {
    /**
     * Called for each piece of PCM; taskId ties the piece to the task that made it.
     */
    void onAudio(Synthesizer synthesizer, byte[] audio, boolean last, int taskId);
}
