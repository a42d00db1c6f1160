package navdata;

/**
 * Route data held by a match state; no caller reads a member of it.
 */
public class RouteData {
}
