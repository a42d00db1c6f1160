package ca;

/** Navigation event records handed out by the engines; no caller reads their members. */
public final class NaviEvents {
    /**
     * Private constructor: the class only groups the nested record types and is never
     * instantiated.
     */
    private NaviEvents() {
    }

    /** Traffic flow along one route. */
    public static class RouteFlowInfo {
    }

    /** A camera on one route. */
    public static class CameraInfo {
    }

    /** Traffic ahead of the driver. */
    public static class TrafficInfo {
    }
}
