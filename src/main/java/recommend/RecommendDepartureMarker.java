/*
 * Places a recommended-departure marker on a map. A label-and-dot view is inflated, rendered to a
 * bitmap and added as a marker whose anchor sits on the dot, with an optional pulse circle at the
 * same spot. Callers set the name, POI and pulsing flag, then call setPosition, which builds the
 * marker on its first call and only moves it afterwards. A layout pass reads the screen box
 * through getX, getY, getWidth and getHeight, stages a side with applyDirection and commits it
 * with apply. Clicking the marker while the camera centre is elsewhere notifies the mismatch
 * listener.
 */
package recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.map.mappoiselect.R;
import com.sdk.poibase.model.RpcPoi;

import locale.LocaleManager;
import text.NameUtil;
import track.DepartureTracker;
import ct.DensityUtil;
import util.MapLevelHelper;
import util.ViewBitmapUtil;
import util.ZIndexUtil;

public class RecommendDepartureMarker implements MapItem, Map.OnMarkerClickListener  {
    public static final String MARKER_TAG = "recommend_marker_tag";
    public Context context;
    public Map map;
    public Marker marker;
    public String departureName;
    public LatLng position;
    public RpcPoi poi;
    public PulseCircle pulseCircle;
    public OnMismatchListener mismatchListener;
    /**
     * Dot radius in dp; multiplied by density it gives the pixel distance from the bitmap's outer
     * edge to the dot centre, used for the horizontal anchor.
     */
    public final float markerRadius = 6.0f;

    /**
     * Stays null until setPosition, so getX and getY return 0 before then.
     */
    public PointF screenPoint = null;
    /**
     * Pixel size of the last rendered bitmap, used both for the anchor fractions and for the left
     * edge in getX.
     */
    public float width = 0.0f;
    public float height = 0.0f;

    public float anchorX = 0.0f;
    public float density;

    public View view;

    // 0: label laid out to the left of the point, 1: to the right
    public int direction;
    /**
     * Side the current marker was built with; apply rebuilds only when direction differs from it,
     * and setPosition syncs it after building or moving.
     */
    public int appliedDirection;
    public boolean needsLayout;

    @Override
    public void setDirection(final int direction) {
        // Same side means the bitmap would be identical, so the rebuild is skipped.
        if (this.direction == direction) return;
        this.direction = direction;
        removeMarker();
        createMarker();
    }

    public boolean hasMarker() {
        return marker != null;
    }

    @Override
    public void applyDirection(final int direction) {
        // Only records the side; the rebuild waits for apply, so several items can be repositioned
        // before any marker is recreated.
        this.direction = direction;
    }

    @Override
    public void apply() {
        if (appliedDirection == direction) return;
        removeMarker();
        createMarker();
        appliedDirection = direction;
    }

    @Override
    public int getDirection() {
        return direction;
    }

    public RecommendDepartureMarker(Context context, Map map) {
        this.context = context;
        this.map = map;
        this.needsLayout = true;
        this.direction = 1;
        this.appliedDirection = 1;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public double getX() {
        if (screenPoint == null) return 0.0;
        // With the label on the left the point is the right edge, e.g. screen x 500 and width 180
        // give a left edge of 320.
        return (direction == 0) ? (screenPoint.x - width) : screenPoint.x;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public double getY() {
        return (screenPoint == null) ? 0.0 : screenPoint.y;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public int compareTo(final MapItem o) {

        if (this == o || o == null || !(o instanceof  RecommendDepartureMarker)) {
            return 0;
        }

        // Orders markers by x; equal x compares as 0, and any non-RecommendDepartureMarker counts
        // as equal.
        return Double.compare(getX(), o.getX());
    }

    public boolean selected = false;
    public boolean visible = true;

    public void setPulsing(final boolean pulsing) {
        this.pulsing = pulsing;
    }

    public boolean pulsing = false;
    public boolean labelVisible = true;

    public void setLabelVisible(final boolean labelVisible) {
        this.labelVisible = labelVisible;
        if (marker == null || view == null) return;
        final TextView recommendDepartureName = view.findViewById(R.id.recommend_departure_name);
        if (recommendDepartureName == null) return;
        recommendDepartureName.setVisibility(labelVisible ? View.VISIBLE : View.GONE);
        // Hiding or showing the label changes the rendered size, so width, height and both anchor
        // fractions are recomputed from the new bitmap before the icon is swapped.
        final Bitmap bitmap = ViewBitmapUtil.createBitmap(view);
        if (bitmap == null)
            return;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // Example: density 3 puts the dot centre 18 px in; a 180 px wide bitmap gives 0.1,
        // mirrored to 0.9 for the left layout, and anchorY is 21.6 / height.
        anchorX = markerRadius * density / width;
        float anchorY = density * 7.2f / height;
        if (direction == 0)
            anchorX = 1.0f - anchorX;
        marker.setAnchor(anchorX, anchorY);
        marker.setIcon(recommendDepartureName.getContext(), BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    public void startSensingCircle() {
        if (position == null) return;
        // Held as the one pulse circle, so stopPulse reaches it too.
        stopPulse();
        pulseCircle = new PulseCircle(context, map,
                R.color.mappoiselect_departure_sensing_circle,
                PulseCircle.TIME_TRANSIEN_PERIOD, 48.0f);
        pulseCircle.start(position);
    }

    public void createMarker() {

        final boolean shouldTurn = direction == 0;
        // The left layout is chosen when direction is 0, keeping the drawn label on the side that
        // getX assumes.
        final int layoutId = shouldTurn ?
                R.layout.mappoiselect_v_recommend_departure_left : R.layout.mappoiselect_v_recommend_departure_right;

        view = LayoutInflater.from(context).inflate(layoutId, null);
        final ImageView recommendDepartureImage = view.findViewById(R.id.recommend_departure_image);
        final TextView recommendDepartureName = view.findViewById(R.id.recommend_departure_name);

        if (MapLevelHelper.isChineseLanguage()) {
            // A null result clears the text. One part gets a fixed 94 dp width. With two or more
            // parts, a second part of "y" keeps the natural width.
            final String[] lineName = NameUtil.splitName(departureName);
            if (lineName == null) {
                recommendDepartureName.setText("");
            } else if (lineName.length == 1) {
                int width = DensityUtil.dpToPx(recommendDepartureName.getContext(), 94.0f);
                recommendDepartureName.setWidth(width);
                recommendDepartureName.setText(lineName[0]);
                recommendDepartureName.setGravity(Gravity.LEFT);
            } else {
                if(lineName[1].equals("y")) {
                    recommendDepartureName.setText(lineName[0]);
                } else {
                    int width = DensityUtil.dpToPx(recommendDepartureName.getContext(), 94.0f);
                    recommendDepartureName.setWidth(width);
                    recommendDepartureName.setText(lineName[0]);
                }
                recommendDepartureName.setGravity(Gravity.LEFT);
            }
        } else {
            // One-element array used as an out parameter that formatName fills with the line
            // count; multi-line names are left-aligned, single lines centred.
            final int[] lines = new int[]{0};
            recommendDepartureName.setText(NameUtil.formatName(departureName, lines));
            if (lines[0] > 1) {
                recommendDepartureName.setGravity(Gravity.LEFT);
            } else {
                recommendDepartureName.setGravity(Gravity.CENTER);
            }
        }

        if (!labelVisible) {
            recommendDepartureName.setVisibility(View.GONE);
        } else if (LocaleManager.getInstance().getLanguage().equals("en-US")) {
            // INVISIBLE keeps the label's space in the bitmap, so width and anchors match the
            // visible case while the text is hidden; GONE removes that space.
            recommendDepartureName.setVisibility(View.INVISIBLE);
        } else {
            recommendDepartureName.setVisibility(View.VISIBLE);
        }

        final Bitmap bitmap =  ViewBitmapUtil.createBitmap(view);

        // Without a bitmap no marker is added and the pulse state is left untouched.
        if (bitmap == null)
            return;

        width = bitmap.getWidth();
        height = bitmap.getHeight();

        final MarkerOptions options = new MarkerOptions();
        // Added hidden and shown only after the click listener is attached.
        options.setVisible(false);
        options.position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        options.setZIndex(ZIndexUtil.toZIndex(6));
        anchorX = markerRadius * density / width;
        float anchorY = density * 7.2f / height;
        if (shouldTurn)
            anchorX = 1.0f - anchorX;
        options.anchor(anchorX, anchorY);

        if (map != null) {
            marker = map.addMarker(MARKER_TAG,  options);
            if (marker != null) {
                marker.setClickListener(this);
                marker.show();
            }
        }
        // Each rebuild re-applies the pulsing flag, so setPulsing takes effect on the next
        // createMarker.
        if (pulsing) {
            startPulse(position);
        } else stopPulse();
    }

    public void setMarkerVisible(boolean visibility) {
        if (this.marker != null) {
            this.marker.setVisible(visibility);
        }
    }

    public void removeMarker() {
        if (marker != null) {
            if (map != null) {
                map.removeMarker(marker);
            }
            marker = null;
        }

        // removeMarker also ends the pulse, whereas detachMarker below removes only the marker and
        // leaves any pulse circle in place.
        stopPulse();
    }

    public void detachMarker() {
        if (marker != null) {
            if (map != null) {
                map.removeMarker(marker);
            }
            marker = null;
        }
    }

    public void setDepartureName(String name) {
        this.departureName = name;
    }

    public void setPoi(RpcPoi poi) {
        this.poi = poi;
    }

    public void setMismatchListener(OnMismatchListener listener) {
        this.mismatchListener = listener;
    }

    public OnMismatchListener getMismatchListener() {
        return this.mismatchListener;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPosition(double lat, double lng) {
        this.position = new LatLng(lat, lng);
        if (map == null) {
            // Without a map the screen point is (0,0), so this item lays out at the origin.
            screenPoint = new PointF();
        } else {
            screenPoint = map.getProjection().toScreenLocation(position);
        }

        if (marker == null) {
            // The first call builds the marker; later calls only move it and keep the existing
            // bitmap and anchors.
            createMarker();
        } else {
            marker.setPosition(position);
        }

        // The marker now matches the current side, so a following apply does nothing.
        appliedDirection = direction;

        // 点位有更新, 埋点
        DepartureTracker.trackSet(getPoi());
    }

    public void updateScreenPoint() {
        if (position != null) {
            // Refreshes the cached screen point after the camera moves; does nothing until a
            // position has been set.
            screenPoint = map.getProjection().toScreenLocation(position);
        }
    }

    public double getLongitude() {
        return (this.position != null) ? position.longitude : 0.0;
    }

    public double getLatitude() {
        return (this.position != null) ? position.latitude : 0.0;
    }

    public Rect getMarkerRect() {
        return (marker == null)? null : marker.getRect();
    }

    public Marker getMarker() {
        return marker;
    }

    public RpcPoi getPoi() {
        return poi;
    }

    public String getDepartureName() {
        return departureName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (map != null) {
            CameraPosition cameraPosition = map.getCameraPosition();
            if (cameraPosition != null) {
                LatLng topicCenter = cameraPosition.target;
                if (topicCenter != null) {
                    // Exact double comparison, so only a camera centred precisely on this position
                    // counts as a match and skips the listener.
                    boolean sameCenter = (Double.compare(topicCenter.latitude, position.latitude) == 0) &&
                            (Double.compare(topicCenter.longitude, position.longitude) == 0);
                    if (sameCenter) {
                        return true;
                    }

                    if (mismatchListener != null) {
                        mismatchListener.onMismatch(this);
                    }

                    // 中心点和当前起点mismatch
                    DepartureTracker.trackMismatch(getPoi());
                }
            }
        }

        // Every path returns true, so the click is always consumed here.
        return true;
    }

    public boolean isPulsing() {
        return pulsing;
    }

    public void startPulse(LatLng position) {
        // A null position leaves any running pulse as it is.
        if (position == null)
            return;
        stopPulse();
        pulseCircle = new PulseCircle(context, map);

        pulseCircle.startAt(position);
    }

    public void stopPulse() {
        // The field is cleared even when the circle has already finished, so a later start always
        // creates a fresh PulseCircle.
        if (pulseCircle == null || !pulseCircle.isRunning()) {
            pulseCircle = null;
            return;
        }

        pulseCircle.stop();
        pulseCircle = null;
    }

    /**
     * Called from onMarkerClick with this marker when the camera centre and the marker position
     * differ.
     */
    public interface OnMismatchListener {
        void onMismatch(RecommendDepartureMarker instance);
    }
}
