/*
 * Integer constants and three callbacks for dynamic routes. The groups reuse numbers: the type
 * pair uses 0–1 and the choice sources use 0–5, so a value means nothing without knowing its
 * group.
 */
package f0;

public interface DynamicRouteType {

    int DYNAMIC_TYPE_A = 0;

    int DYNAMIC_TYPE_B = 1;

    int CHOSE_DYNAMIC_ROUTE_BY_CLICK_BUTTON = 0;

    int CHOSE_DYNAMIC_ROUTE_BY_CLICK_LINE = 1;

    int CHOSE_DYNAMIC_ROUTE_BY_CLICK_BUBBLE = 2;

    int DYNAMIC_ROUTE_AUTO = 3;

    int DYNAMIC_ROUTE_BY_BUTTON_NEW = 4;

    int DYNAMIC_ROUTE_BY_BUTTON_OLD = 5;

    void onDynamicRouteUpdate(long routeId, int status ,int from);

    void onChooseDynamicRoute(int requestType, int chooseState);

    void onSwitchRouteState(int switchRouteState);
}
