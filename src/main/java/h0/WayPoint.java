package h0;

/**
 * A point a route passes on its way.
 */
public class WayPoint {
}
