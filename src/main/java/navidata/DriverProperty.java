package navidata;

/**
 * The driver properties given to the navigation delegate.
 */
public class DriverProperty {
}
