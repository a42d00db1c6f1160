/*
 * A contract for a map's on-screen controls and gestures: margins and paddings for the view and
 * logo, scale bar and logo placement, compass, location button, zoom controls, gesture switches
 * with matching getters, and traffic and indoor display.
 */
package x;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface MapUiSettings {
	/**
	 * Takes a fifth value for the logo alongside the four sides; setPaddings below has the same
	 * shape.
	 */
	void setMargins(int marginLeft, int marginRight, int marginTop, int marginBottom, int marginLogo) throws MapNotExistApiException;
	void setPaddings(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, int paddingLogo) throws MapNotExistApiException;
	/**
	 * This method, the scale-bar setters, setScaleAndLogoMode, setCompassMargin,
	 * setZoomControlsLayoutParams and isAllGesturesEnabled declare no MapNotExistApiException, so
	 * implementations cannot throw that checked exception from them.
	 */
	void setLogoBottomMargin(int bottom);
	void setLogoPosition(int align, int marginDp) throws MapNotExistApiException;
    void setScaleViewLeft(int marginLeft);
    void setScaleViewTop(int marginTop);
    void setScaleViewBottom(int bottom);
    void setScaleAndLogoMode(int mode);
	void setCompassFade(boolean bFade) throws MapNotExistApiException;
	void setCompassEnabled(boolean bCompassEnabled) throws MapNotExistApiException;
	void setCompassMargin(int right);
	void setCompassMarginTop(int marginTop) throws MapNotExistApiException;
    void setMyLocationButtonEnabled(boolean bEnabled) throws MapNotExistApiException;
    void setScrollGesturesEnabled(boolean b) throws MapNotExistApiException;
	void setZoomControlsEnabled(boolean b) throws MapNotExistApiException;
    void setZoomControlsLayoutParams(RelativeLayout.LayoutParams layoutParams);
	void setZoomGesturesEnabled(boolean b) throws MapNotExistApiException;
	void setTiltGesturesEnabled(boolean b) throws MapNotExistApiException;
	void setRotateGesturesEnabled(boolean b) throws MapNotExistApiException;
	/**
	 * Switches every gesture at once and is paired with isAllGesturesEnabled.
	 */
	void setAllGesturesEnabled(boolean b) throws MapNotExistApiException;


	boolean isScrollGesturesEnabled() throws MapNotExistApiException;

	/**
	 * 是否启用缩放手势
	 */
	boolean isZoomGesturesEnabled() throws MapNotExistApiException;

	/**
	 * 是否启用旋转手势
	 */
	boolean isRotateGesturesEnabled() throws MapNotExistApiException;

	boolean isAllGesturesEnabled();

	/**
	 * 是否启用地图缩放控件
	 */
	boolean isZoomControlsEnabled() throws MapNotExistApiException;

	/**
	 * 是否打开路况开关
	 */
	void setTrafficEnabled(boolean isOpenBuild) throws MapNotExistApiException;

    /**
     * 是否支持室内图
     */
    void setIndoorEnabled(final boolean isOpen) throws MapNotExistApiException;

    /**
     * 是否支持室内图
     */
    boolean isIndoorEnabled() throws MapNotExistApiException;

	/**
	 * 是否支持室内层选择
	 */
	void setIndoorLevelPickerEnabled(final boolean isOpen) throws MapNotExistApiException;

	void setZoomMarginBottom(int i) throws MapNotExistApiException;
}
