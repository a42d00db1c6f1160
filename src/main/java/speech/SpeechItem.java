package speech;

/** One thing to speak: text for the TTS engine, or a prepared sound file (asset path) to play. */
public class SpeechItem {
    public final int type;
    public final String text;
    public final String filePath;
    public final String extra;

    public SpeechItem(int type, String text, String filePath, String extra) {
        this.type = type;
        this.text = text;
        this.filePath = filePath;
        this.extra = extra;
    }

    /** Plain text, no sound file. */
    public SpeechItem(String text) {
        // Type 0 with an empty file path and extra, so the item carries text alone.
        this(0, text, "", "");
    }
}
