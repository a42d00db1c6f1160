package cf;

/**
 * The outcome of a detection session that is handed to each step.
 */
public class SessionResult {
}
