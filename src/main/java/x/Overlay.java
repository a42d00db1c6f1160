/*
 * The read and update surface of a map overlay: id, tag, the whole OverlayOptions, visibility,
 * z-index, clickability and points. No method declares MapNotExistApiException.
 */
package x;

import com.didi.common.map.model.LatLng;

import java.util.List;

@SuppressWarnings("unused")
public interface Overlay {
	String getId();
	Object getTag();
    OverlayOptions getOptions();
    void setOptions(OverlayOptions options);
    boolean isVisible();
	void setVisible(boolean visible);
	int getZIndex();
	void setZIndex(int zIndex);
	boolean isClickable();
	List<LatLng> getPoints();
}
