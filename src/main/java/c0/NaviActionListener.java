package c0;

/**
 * Told when a navigation action (start, pause, resume) has been done by the delegate.
 */
public interface NaviActionListener {
}
