package j3;

/**
 * The engine's state of the attached route.
 */
public class RouteState {
}
