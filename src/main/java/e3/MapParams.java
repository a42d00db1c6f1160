/*
 * Carries map display options built through the nested Builder: map type, zoom bounds, four
 * paddings, compass, scale and zoom-control visibility, rotation, a center point and a style id.
 * Callers chain the Builder setters, each of which returns the same Builder, and then call
 * build(), which passes that Builder to the constructor to copy all thirteen values. Any option
 * left unset keeps the Java default of 0, false or null. The fields stay public and non-final, so
 * a built instance can still be changed directly.
 */
package e3;

import com.didi.map.outer.model.LatLng;

public class MapParams {
    public int mapType;
    public int minZoom;
    public int maxZoom;
    /**
     * Padding values are stored exactly as given, with no range or unit check, and stay 0 unless
     * the matching Builder setter is called.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public boolean showCompass;
    public boolean showScale;
    public boolean showZoomControls;
    public boolean enableRotate;
    /**
     * Holds the same LatLng instance passed to Builder.setCenter, not a copy, and is null when no
     * center was set.
     */
    public LatLng center;
    public String styleId;

    /**
     * Each accessor returns its public field directly, so it reflects any later direct write to
     * that field.
     */
    public boolean isShowCompass() { return this.showCompass; }
    public LatLng getCenter() { return this.center; }
    public int getPaddingLeft() { return this.paddingLeft; }
    public int getPaddingTop() { return this.paddingTop; }
    public int getPaddingRight() { return this.paddingRight; }
    public boolean isEnableRotate() { return this.enableRotate; }
    public int getMinZoom() { return this.minZoom; }
    public int getMapType() { return this.mapType; }
    public String getStyleId() { return this.styleId; }
    public int getMaxZoom() { return this.maxZoom; }

    public int getPaddingBottom() { return this.paddingBottom; }
    public boolean isShowScale() { return this.showScale; }
    public boolean isShowZoomControls() { return this.showZoomControls; }

    /**
     * Copies each Builder field one by one. No assignment depends on another, so their order has
     * no effect. Later Builder calls do not reach an instance that has already been built, apart
     * from the shared center object.
     */
    public MapParams(Builder config) {
        this.mapType = config.mapType;
        this.minZoom = config.minZoom;
        this.maxZoom = config.maxZoom;
        this.paddingLeft = config.paddingLeft;
        this.showCompass = config.showCompass;
        this.showScale = config.showScale;
        this.showZoomControls = config.showZoomControls;
        this.center = config.center;
        this.styleId = config.styleId;
        this.enableRotate = config.enableRotate;
        this.paddingTop = config.paddingTop;
        this.paddingRight = config.paddingRight;
        this.paddingBottom = config.paddingBottom;
    }

    /**
     * A single Builder can call build() more than once, and each call yields a new MapParams
     * holding the Builder's values at that moment.
     */
    public static class Builder {
        public int mapType;
        public int minZoom;
        public int maxZoom;
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public boolean showCompass;
        public boolean showScale;
        public boolean showZoomControls;
        public boolean enableRotate;
        public LatLng center;
        public String styleId;

        /**
         * The value is stored as given. Neither this setter nor build() compares it with maxZoom.
         */
        public MapParams.Builder setMinZoom(int minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public MapParams.Builder setCenter(LatLng latLngCenter) {
            this.center = latLngCenter;
            return this;
        }

        public MapParams.Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public MapParams.Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public MapParams.Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public MapParams.Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public MapParams.Builder setStyleId(String styleId) {
            this.styleId = styleId;
            return this;
        }

        public MapParams.Builder setMapType(int mapType) {
            this.mapType = mapType;
            return this;
        }

        public MapParams.Builder setMaxZoom(int maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public MapParams.Builder setEnableRotate(boolean enableRotate) {
            this.enableRotate = enableRotate;
            return this;
        }

        public MapParams.Builder setShowScale(boolean showScale) {
            this.showScale = showScale;
            return this;
        }

        public MapParams.Builder setShowZoomControls(boolean showZoomControls) {
            this.showZoomControls = showZoomControls;
            return this;
        }

        public MapParams.Builder setShowCompass(boolean showCompass) {
            this.showCompass = showCompass;
            return this;
        }

        /**
         * Passing this Builder to the constructor is the only step, so build() never fails and
         * never checks any value.
         */
        public MapParams build() {
            return new MapParams(this);
        }
    }
}
