package w4;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.api.LocationApi;

/** The device's position for map code. */
public final class LocationUtil {

    private LocationUtil() {
    }

    /** The last known position (LocationApi's), null while there is none (0, 0). */
    public static LatLng getLastLocation(Context context) {
        double lat = LocationApi.getInstance().getLat();
        double lng = LocationApi.getInstance().getLng();
        // Only an exact 0, 0 means no fix; a real point with one zero coordinate is kept.
        return lat == 0 && lng == 0 ? null : new LatLng(lat, lng);
    }
}
