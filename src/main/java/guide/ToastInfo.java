package guide;

/** A tip shown along a route. */
public class ToastInfo {
}
