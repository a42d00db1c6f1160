/*
 * A contract for one map marker on top of Element. The whole MarkerConfig can be set at once, or
 * single properties such as icon, position, anchor, offset, size, rotation, alpha and scale, along
 * with info-window display, animation and event callbacks. Callback setters and getters and the
 * info-window adapter setter take a MarkerProvider next to the callback, so registrations are
 * looked up by provider. Every method except setPositionedIcon declares MapNotExistApiException,
 * so callers must handle it or pass it on.
 */
package x;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import anim.MarkerAnimator;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.ImagePosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerConfig;
import com.didi.common.map.model.MarkerIcon;
import com.didi.common.map.model.MarkerInfoWindow;
import com.didi.common.map.model.MarkerProvider;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

@SuppressWarnings("unused")
public interface Marker extends Element {
	void setMarkerOptions(MarkerConfig markerOptions) throws MapNotExistApiException;

	void setIcon(MarkerIcon descriptor) throws MapNotExistApiException;

	void setPosition(LatLng position) throws MapNotExistApiException;

	/**
	 * The anchor can be given as a PointF or as two floats; getAnchor returns it as a PointF.
	 */
	void setAnchor(PointF anchorPoint) throws MapNotExistApiException;

	void setAnchorXY(float anchorX, float anchorY) throws MapNotExistApiException;

	void setOffset(PointF offsetPoint) throws MapNotExistApiException;

	void setSize(int w, int h) throws MapNotExistApiException;

	/**
	 * Unlike setPositionedIcon, this icon setter needs a Context and takes no ImagePosition.
	 */
	void setBitmapDescriptor(Context context, BitmapDescriptor descriptor) throws MapNotExistApiException;

	void setPositionedIcon(ImagePosition position, BitmapDescriptor descriptor);

	PointF getAnchor() throws MapNotExistApiException;

	/**
	 * Accepts a String tag, while Element.getTag returns it typed as Object.
	 */
	void setTag(String strTag) throws MapNotExistApiException;

	void setTitle(String title) throws MapNotExistApiException;

	void setTouchableContent(String touchableContent) throws MapNotExistApiException;

	void setPadding(int padding) throws MapNotExistApiException;

	Rect getPaddingRect() throws MapNotExistApiException;

	void setDraggable(boolean bDraggable) throws MapNotExistApiException;

	void setFlat(boolean bFlat) throws MapNotExistApiException;

	void setRotation(int rotation) throws MapNotExistApiException;

	void setRotatable(boolean bRotatable) throws MapNotExistApiException;

	void setAlwaysVisible(boolean bAlwaysVisible) throws MapNotExistApiException;

	void setAlpha(float alpha) throws MapNotExistApiException;

	void setScale(float scale) throws MapNotExistApiException;

	void setIndoor(boolean bIndoor) throws MapNotExistApiException;
	
	/**
	 * The adapter is passed together with a provider; getInfoWindowFor asks for a window by one
	 * adapter Position.
	 */
	void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, MarkerProvider provider) throws MapNotExistApiException;

	void showInfoWindow() throws MapNotExistApiException;

	/**
	 * Showing, setting visibility and enabling the info window are three separate calls:
	 * showInfoWindow, this one and setInfoWindowEnabled.
	 */
	void setInfoWindowVisible(boolean bVisible) throws MapNotExistApiException;

	boolean isDraggable() throws MapNotExistApiException;

	boolean isFlat() throws MapNotExistApiException;

	Map.InfoWindowClickCallback getOnInfoWindowClickListener(MarkerProvider provider) throws MapNotExistApiException;

	void setInfoWindowEnabled(boolean enabled) throws MapNotExistApiException;

	Rect getBounds() throws MapNotExistApiException;
	
	List<LatLng> getPoints() throws MapNotExistApiException;

	//是不是室内marker
	boolean isIndoor() throws MapNotExistApiException;

	MarkerInfoWindow getInfoWindowFor(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException;

	/**
	 * The info-window anchor, kept apart from the marker anchor set by setAnchorXY.
	 */
	void setInfoAnchorXY(float anchorX, float anchorY) throws MapNotExistApiException;

	/**
	 * 动画接口
	 * @param animator
	 */
	void setAnimator(MarkerAnimator animator) throws MapNotExistApiException;

	/**
	 * Takes an Animation, while setAnimator above takes a MarkerAnimator; the two are separate
	 * calls.
	 */
	void setAnimation(Animation enter) throws MapNotExistApiException;

	void setListener(Map.MarkerCallback listener,
                     MarkerProvider provider) throws MapNotExistApiException;

	Map.MarkerCallback getListener(MarkerProvider provider) throws MapNotExistApiException;

	/**
	 * There are two drag hooks, one taking MarkerDragCallback and one taking DragCallback, each
	 * tied to a provider.
	 */
	void setOnMarkerDragListener(Map.MarkerDragCallback listener, MarkerProvider provider) throws MapNotExistApiException;

	void setOnDragListener(Map.DragCallback listener, MarkerProvider provider) throws MapNotExistApiException;

	void setOnInfoWindowClickListener(Map.InfoWindowClickCallback listener, MarkerProvider provider) throws MapNotExistApiException;

	boolean isInfoWindowVisible() throws MapNotExistApiException;

	MarkerInfoWindow getInfoWindow() throws MapNotExistApiException;
}
