package callback;

/**
 * Registered once with the check flows; hears about every check.
 */
public interface GlobalCallback {
}
