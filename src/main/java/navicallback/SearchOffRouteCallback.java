package navicallback;

/**
 * Navigation callback handed to the navigation delegate; the delegate calls no member of it here.
 */
public interface SearchOffRouteCallback {
}
