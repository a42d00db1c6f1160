package tf;

/** Outcome of one recognition run, handed to {@code if_.RecorderCallbacks#onResult}. */
public class ResultInfo {
}
