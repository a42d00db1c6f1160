package j3;

/** Told about the routes the navigation engine plans. */
public interface RouteCallback {
}
