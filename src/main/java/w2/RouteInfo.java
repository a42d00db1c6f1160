package w2;

/**
 * Route information at a moment of guidance.
 */
public class RouteInfo {
}
