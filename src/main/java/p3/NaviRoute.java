package p3;

/**
 * A route handed to the car navigation engine.
 */
public class NaviRoute {
}
