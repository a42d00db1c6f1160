package routedata;

/** Per-route data records handed out by the navigation engine; no caller reads their members. */
public final class RouteData {
    /**
     * The private constructor means this class only groups the nested record types.
     */
    private RouteData() {
    }

    public static class LaneState {
    }

    public static class MarkerSection {
    }

    /** A point projected onto a route segment. */
    public static class Projection {
    }

    public static class RouteStatus {
    }

    public static class Section {
    }

    public static class SpeedInfo {
    }
}
