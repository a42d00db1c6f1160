/*
 * Converts between geographic coordinates and screen points, reports the visible region, and gives
 * meters per pixel at a given latitude, all declaring MapNotExistApiException.
 */
package x;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapVisibleRegion;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface Projection extends MapComponent {
	MapVisibleRegion getVisibleRegion() throws MapNotExistApiException;
	PointF toScreenLocation(LatLng latlng) throws MapNotExistApiException;
    LatLng fromScreenLocation(PointF point) throws MapNotExistApiException;
    double metersPerPixel(double lat) throws MapNotExistApiException;
}
