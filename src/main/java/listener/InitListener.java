package listener;

/**
 * Told when the check SDK has been set up.
 */
public interface InitListener {
}
