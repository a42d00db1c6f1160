package fg;

/** Settings handed to {@code ig.RecorderFactory#createRecorder}. */
public class RecorderConfig {
}
