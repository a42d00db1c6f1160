package j3;

/**
 * Receives guidance events from the car navigation engine.
 */
public interface NaviListener {
}
