package h0;

/**
 * Receives the routes a navigator computes.
 */
public interface RouteCallback {
}
