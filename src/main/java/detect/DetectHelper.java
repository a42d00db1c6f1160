package detect;

/** Runs detection on a capture page's frames. */
public interface DetectHelper {
}
