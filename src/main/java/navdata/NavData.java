package navdata;

/** Navigation state records handed out by the engine; no caller reads their members. */
public final class NavData {
    /**
     * Only a holder of the nested record types; never instantiated.
     */
    private NavData() {
    }

    public static class CarPosition {
    }

    public static class NaviStatus {
    }

    public static class RouteInfo {
    }

    public static class RouteOverview {
    }

    public static class RouteStep {
    }

    public static class TrafficEventItem {
    }
}
