package p3;

/**
 * One end of a route request.
 */
public class RoutePoint {
}
