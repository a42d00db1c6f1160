package routedata;

/**
 * An element drawn along a route that the map zooms to include.
 */
public class RouteElement {
}
