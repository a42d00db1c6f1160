package mx;

/**
 * The sample rate of the audio the synthesizers receive (the embedded engine gives 16 kHz, the
 * stream service 24 kHz); the players want 16 kHz.
 */
public class AudioConfig {
    private static final AudioConfig INSTANCE = new AudioConfig();
    /**
     * 16000 until set; volatile so a rate set on one thread is seen on others.
     */
    private volatile int sampleRate = 16000;

    public static AudioConfig getInstance() {
        return INSTANCE;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
