package ca;

/**
 * Receives fixes from the navigation engine.
 */
public interface LocationCallback {
}
