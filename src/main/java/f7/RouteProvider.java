package f7;

import ca.GpsFix;
import ca.RoutePathSource;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.RouteDownloader;

import java.util.List;

/**
 * Source of routes for navigation; clear and release are separate steps in its lifecycle.
 */
public interface RouteProvider {
    void clear();

    /**
     * @param from Start point.
     * @param to End point.
     * @param wayPoints Way points.
     * @param driverInfo Driver information.
     * @return RouteDownloader object.
     */
    RouteDownloader download(GpsFix from, LatLng to, List<LatLng> wayPoints, DriverInfo driverInfo);

    /**
     * Call when the provider is no longer used.
     */
    void release();

    /**
     * Reports where this provider's paths come from.
     */
    RoutePathSource getPathSource();
}
