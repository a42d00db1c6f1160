package navmap;

/**
 * Builds display names for routes that carry a generic label rather than a specific one.
 */
public class RouteNames {
    public final static String ROUTE_ONE = "路线一";
    public final static String ROUTE_TWO = "路线二";
    public final static String ROUTE_THREE = "路线三";

    public final static String CURRENT_ROUTE = "当前路线";
    public final static String ALTERNATIVE = "备选";

    /**
     * Generic names are replaced: the main route becomes CURRENT_ROUTE, and a non-main route with
     * index 2 becomes ROUTE_THREE and below 3 otherwise ROUTE_TWO; any other name comes back unchanged.
     */
    public static String getRouteName(boolean isMain, int index, String routeId) {
        String routeName = routeId;
        if (isRouteName(routeName)) {
            if (isMain) {
                routeName = CURRENT_ROUTE;
            } else {
                if (index < 3) {
                    routeName = index == 2 ? ROUTE_THREE : ROUTE_TWO;
                }
            }
        }
        return routeName;
    }

    /**
     * A name is generic if it is one of the three fixed labels or contains ALTERNATIVE; a null
     * name throws here because contains is called on it.
     */
    public static boolean isRouteName(String name) {
        if (ROUTE_ONE.equals(name) || ROUTE_TWO.equals(name)
                || ROUTE_THREE.equals(name) || name.contains(ALTERNATIVE)) {
            return true;
        }
        return false;
    }
}
