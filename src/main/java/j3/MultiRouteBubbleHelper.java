/*
 * Colours the map's drawn route lines by traffic segment and refreshes the comparison bubbles
 * shown on alternative routes. Colour updates find the route line whose numeric id matches a
 * string id, store the segment and arrow lists in its options, reapply colours when colour arrays
 * exist, and redraw it. The bubble refresh reads the engine's current route as a baseline, then
 * builds a label for every other listed route from differences in time, distance and traffic
 * lights. The map is reached through the navigation manager, and all route figures come from the
 * engine.
 */
package j3;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.hawaii.utils.ParseUtils;
import com.didi.hawiinav.outer.navigation.NavigationManager;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.RouteLine;

import java.util.ArrayList;
import java.util.List;

import ca.NaviRoute;
import routedata.RouteData;
import routing.RouteDescriptor;

public class MultiRouteBubbleHelper {
    public final NaviEngine engine;
    public final NavigationManager navi;

    /**
     * Stops at the first line with a matching id, so any later duplicates stay unchanged. A
     * non-numeric routeID makes Long.valueOf throw; an empty one returns early.
     */
    @MainThread
    public void updateRouteSegments(String routeID, ArrayList<Integer> routeSegment, ArrayList<Integer> routeArrow) {
        if (routeSegment == null || routeArrow == null || TextUtils.isEmpty(routeID)) return;

        List<RouteLine> allRoutes = navi.getRouteLines();
        if (allRoutes == null || allRoutes.isEmpty()) return;

        RouteLine targetRoute = null;
        for (RouteLine route : allRoutes) {
            if (route != null && route.getRouteId() == Long.valueOf(routeID)) {
                targetRoute = route;
                break;
            }
        }

        if (targetRoute == null) return;

        // Walks the arrow list up to its first null entry; the walk has no other effect.
        for (Integer arrow : routeArrow) {
            if (arrow == null) break;
        }

        // The arrow list is passed first and the segment list second, which is the reverse of this
        // method's parameter order.
        targetRoute.getOptions().setColorSegments(routeArrow, routeSegment);
        if (targetRoute.getOptions().getColorArrays() != null) {
            // The second colour array is passed before the first, the same as in
            // updateMatchingRoutes.
            targetRoute.updateColors(targetRoute.getOptions().getColorMode(),
                    targetRoute.getOptions().getColorArrays()[1],
                    targetRoute.getOptions().getColorArrays()[0]);
        }
        // The redraw comes last so that it picks up both the new segments and the new colours.
        targetRoute.refresh();
    }

    public MultiRouteBubbleHelper(@NonNull NavigationManager navi,
                                  @NonNull NaviEngine engine) {
        this.navi = navi;
        this.engine = engine;
    }

    public DidiMap getMap() {
        return this.navi.getDidiMap();
    }

    /**
     * Reads every route line through getAllRouteLines, while updateRouteSegments uses
     * getRouteLines.
     */
    public final void updateAllRoutes(String routeID, ArrayList<Integer> routeSegment, ArrayList<Integer> routeArrow) {
        ArrayList<RouteLine> allRoutes = navi.getAllRouteLines();
        if (CollectionsUtils.isEmpty(allRoutes)) {
            return;
        }
        updateMatchingRoutes(allRoutes, routeID, routeSegment, routeArrow);
    }

    /**
     * Unlike updateRouteSegments, this does not stop at the first match, so each line carrying the
     * parsed id is recoloured and refreshed. Null entries are skipped.
     */
    public final void updateMatchingRoutes(List<RouteLine> routes, String routeID,
                                      ArrayList<Integer> routeSegment, ArrayList<Integer> routeArrow) {
        if (routes == null || routes.isEmpty()) return;

        for (RouteLine route : routes) {
            if (route == null) continue;
            long targetRouteId = ParseUtils.parseLong(routeID);
            if (route.getRouteId() == targetRouteId) {
                route.getOptions().setColorSegments(routeArrow, routeSegment);
                if (route.getOptions().getColorArrays() != null) {
                    route.updateColors(route.getOptions().getColorMode(),
                            route.getOptions().getColorArrays()[1],
                            route.getOptions().getColorArrays()[0]);
                }
                route.refresh();
            }
        }
    }

    /**
     * Rounds seconds down to whole minutes, except that any value from 0 to 59 counts as 1 and a
     * negative value gives 0. For example, 119 gives 1, 120 gives 2 and 0 gives 1.
     */
    public final long toMinutes(long seconds) {
        if (seconds < 0) return 0;
        if (seconds < 60) return 1;
        return seconds / 60;
    }

    @MainThread
    public void refreshMultiRouteMarkers() {
        HWLog.info("nv_bubble", "refeshMultiRouteMarker---2");
        DidiMap map = getMap();
        if (this.navi.isDestroyed()) return;

        NaviRoute selectedRoute = engine.getCurrentRoute();
        // Without a current route there is nothing to compare with.
        if (selectedRoute == null) return;
        // A selected route of type 2 sets the label type to 0; every other type leaves it at 1.
        int selectedRouteType = engine.getRouteType(Long.valueOf(selectedRoute.getRouteId()));
        int idx = 1;
        if (selectedRouteType == 2) {
            idx = 0;
        }

        if (engine == null || map == null || map.getRouteBubbleManager() == null) return;

        long selectedId = Long.valueOf(selectedRoute.getRouteId());
        long selectedRouteTime = toMinutes(engine.getRouteRemainingTime(selectedId));
        long selectedRouteDistance = engine.getRouteDistance(selectedId);
        int selectedRouteLights = engine.getRouteTrafficLights(selectedId);
        int selectedRouteJams = engine.getRouteTrafficCount(selectedId);

        List<RouteDescriptor> allRoutes = engine.getRouteList();
        if (allRoutes == null) return;

        for (RouteDescriptor route : allRoutes) {
            if (route == null || TextUtils.isEmpty(route.getRouteId())) continue;

            long routeId = Long.valueOf(route.getRouteId());
            // Skips the selected route so that it is never compared with itself.
            if (selectedId == Long.valueOf(route.getRouteId())) continue;

            String routeTag = engine.getRouteTag(routeId);
            long routeDistance = engine.getRouteDistance(routeId);
            int routeLights = engine.getRouteTrafficLights(routeId);
            int routeJams = engine.getRouteTrafficCount(routeId);

            // Both times are rounded to minutes before subtracting. For example, a selected route
            // of 600 s is 10 min and another of 420 s is 7 min, giving -3, so the text gets the
            // faster prefix with 3. Equal minutes give the neutral text.
            long timeDiff = toMinutes(engine.getRouteRemainingTime(routeId)) - selectedRouteTime;
            String timeDesc = timeDiff == 0 ? "用时接近" :
                    (timeDiff < 0 ? ("快" + Math.abs(timeDiff) + "分钟") : ("慢" + Math.abs(timeDiff) + "分钟"));
            // A positive value means this route is longer than the selected one. The long
            // difference is narrowed to int.
            int distanceDiff = (int) (routeDistance - selectedRouteDistance);
            int lightsDiff = routeLights - selectedRouteLights;
            String roadName = route.getRoadName();
            if (roadName == null) roadName = "";

            // Commas and semicolons in the road name become '&' because both characters separate
            // fields in the composed name.
            roadName = timeDesc + "," +
                    roadName.replace(',', '&').replace(';', '&') + "," +
                    routeTag;

            List<RouteData.MarkerSection> sections = engine.getRouteTraffic(routeId);

            HWLog.info("mul", "refeshMultiRouteMarker_" + route.getRouteId() + "type :" + idx
                    + ",roadName=" + roadName + "_markerSections:" + (sections != null ? sections.size() : "null")
                    + "_isCharge:" + engine.isChargeRoute(routeId) + "tag=" + routeTag
                    + "jamDiff=" + Math.abs(routeJams - selectedRouteJams) + "trafficLightCntOffset =" + lightsDiff
                    + "distanceOffset=" + distanceDiff);

            TextLableOnRoute label = new TextLableOnRoute();
            label.type = idx;
            label.name = roadName;
            label.diffDistance = distanceDiff;
            label.diffTrafficLights = lightsDiff;
            label.routeID = routeId;
            // Charge routes get the composed name before the id and differences are appended
            // below; other routes get null.
            label.chargeInfo = engine.isChargeRoute(routeId) ? roadName : null;
            // For example, "慢2分钟,A&B,T" with id 123, distance diff -500, lights diff 2 and type 0
            // becomes "慢2分钟,A&B,T;123;,-500,2,0".
            label.name = label.name + ";" + label.routeID + ";," + label.diffDistance + "," + label.diffTrafficLights + "," + label.type;

            // Because idx is 0 only for a selected route of type 2, bubbles are pushed only in
            // that case, and only for descriptors carrying a route.
            if (route.route != null && idx != 1) {
                map.getRouteBubbleManager().refeshMultiBubbleEta(routeId, label);
            }
        }
    }
}
