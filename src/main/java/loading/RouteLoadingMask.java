package loading;

/**
 * The mask shown while a route loads.
 */
public class RouteLoadingMask {

    /** Told when the loading mask changes. */
    public interface Listener {
    }
}
