package callback;

/** Told by the order-route engine about its route; no caller reads a member of it. */
public interface RouteChangeCallback {
}
