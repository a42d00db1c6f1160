package o3;

/**
 * Observes route changes made by the navigation engine.
 */
public interface RouteObserver {
}
