/*
 * A map line element whose style, color, width, joint type and point list can be changed after
 * creation; every method declares MapNotExistApiException.
 */
package x;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LineStyle;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface Polyline extends Element {
	void setStyle(LineStyle style) throws MapNotExistApiException;

	void setColor(int color) throws MapNotExistApiException;

    void setWidth(int width) throws MapNotExistApiException;

    void setJointType(int nJointType) throws MapNotExistApiException;
    
    void setPoints(List<LatLng> points) throws MapNotExistApiException;
}
