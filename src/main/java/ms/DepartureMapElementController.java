/*
 * Draws and manages the pickup-area overlays on a map: a circle around the departure point,
 * polygons where that circle overlaps a fence, and a bitmap marker rendered from a name layout.
 * drawDepartureCircle or drawNetworkFailureCircle create the circle and fill circlePoints with
 * points sampled on its edge. isOutsideFence, computeZoom and drawIntersectFetch all read those
 * points or that circle, so they return nothing useful until a circle has been drawn.
 * drawStartLatLngElement records departurePoi only once its marker exists, and
 * getDepartureIfInRange, isNearDeparture and the marker's click handler read that field; clearAll
 * removes the overlays but keeps departurePoi.
 */
package ms;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.common.map.Map;
import com.didi.common.map.adapter.didiadapter.hundredtwentyninejcubryqaf_2;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.hundredtwentyninedmfbnz_2;
import com.didi.common.map.model.hundredtwentynineeovttizdo_2;
import com.didi.common.map.model.hundredtwentyninegsucm_2;
import com.didi.common.map.model.hundredtwentyninehqpfr_2;
import com.didi.common.map.model.hundredtwentyninelvmiwe_2;
import com.didi.common.map.model.hundredtwentyninesutngs;
import com.didi.common.map.model.hundredtwentynineulwjnb_2;
import com.didi.common.map.model.hundredtwentyninexkrqqixb_2;
import com.didi.common.map.model.hundredtwentyninezschguy_2;
import com.didi.sdk.map.common.R;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import departure.DepartureCircleInfo;

import es.MapViewHolder;

import ev.CollectionUtil;

import geometry.PolygonUtil;

import hs.PoiNameFormatter;

import is.DistanceUtil;
import is.PoiNameConfig;
import is.SensingUtil;
import is.ViewUtil;
import is.ZIndexUtil;

import logging.DepartureLogger;

import ls.IntersectStore;

import rs.LocaleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类主要用于操作起点地图的覆盖物元素
 */
public class DepartureMapElementController {
    //默认圈圈半径
    public static float DEFAULT_CIRCLE_RADIUS = 200f;
    public static String TAG = DepartureMapElementController.class.getSimpleName();
    public static final String POLYGON_STROKE_COLOR = "#4025262D";
    public static final float MIN_ZOOM = 13.0F;
    public static final String MATTING_STROKE_COLOR = "#1425262D";
    public static final String CIRCLE_STROKE_COLOR = "#6EC4B3";
    public static final int STROKE_WIDTH = 2;
    public static final float MAX_ZOOM = 18.0F;
    public static final String POLYGON_FILL_COLOR = "#1725262D";
    public static final String MATTING_FILL_COLOR = "#1C25262D";
    public static final String CIRCLE_FILL_COLOR = "#263CBCA3";
    public static final float MARKER_WIDTH_DP = 3.5F;
    /**
     * 上车点圈圈
     */
    public hundredtwentyninedmfbnz_2 departureCircle;
    /**
     * Replaced on every drawStartLatLngElement call and set to null by removeDepartureElement.
     */
    public hundredtwentyninelvmiwe_2 startMarker;
    public MapViewHolder mapView;
    /**
     * Screen density cached once in the constructor; drawStartLatLngElement uses it to turn dp
     * offsets into the marker anchor fractions.
     */
    public float density;
    /**
     * Set only after a start marker has been created, so it always refers to the POI whose marker
     * was last drawn.
     */
    public RpcPoi departurePoi;
    public Map map;
    /**
     * Points on the circle's edge, rebuilt whenever a circle is created or moved and cleared by
     * removeDepartureCircle; an empty list means there is no usable circle.
     */
    public List<LatLng> circlePoints = new ArrayList<>();
    /**
     * Every polygon overlay from drawIntersectFetch is kept here so removeIntersectFetch can hand
     * each one back to map.L.
     */
    public List<hundredtwentyninegsucm_2> intersectOverlays = new ArrayList<>();

    public DepartureMapElementController(@NonNull MapViewHolder mapView) {
        this.mapView = mapView;
        this.map = mapView.getMap();
        // The map and density are read once here, so later lookups do not go back to the holder.
        this.density = mapView.getContext().getResources().getDisplayMetrics().density;
    }


    /**
     * Returns false for a null target and also when no circle points exist, so with no circle
     * drawn nothing counts as outside.
     */
    public boolean isOutsideFence(LatLng target){
        return target != null && !CollectionUtil.isEmpty(circlePoints)
                && !PolygonUtil.contains(map, circlePoints, target);

    }

    public RpcPoi getDeparturePoi() {
        return departurePoi;
    }

    /**
     * 判断终点是否在圈圈内,如果终点在圈圈内部,返回起点RpcPoi；否则返回null
     */
    public RpcPoi getDepartureIfInRange(LatLng destPoint, int sensingType) {
        // Both the departure POI and the destination must be present, or the method returns null.
        if (isPoiValid(departurePoi) && null != destPoint) {
            RpcPoiBaseInfo base_info = departurePoi.base_info;
            // Arguments go in longitude-then-latitude order for both points.
            double distanceToCenterOfDepartureCircle = DistanceUtil.distance(base_info.lng, base_info.lat, destPoint.longitude, destPoint.latitude);
            boolean isSensing = SensingUtil.isInSensingRange(distanceToCenterOfDepartureCircle, sensingType, mapView.getContext(), "sync_departure_sensing_type");
            // A distance equal to Double.MAX_VALUE is rejected even when the sensing check accepts
            // it.
            if (isSensing && distanceToCenterOfDepartureCircle < Double.MAX_VALUE) {
                return departurePoi;
            }
        }
        return null;
    }

    public final void removeDepartureElement() {
        DepartureLogger.log(TAG, "start do operate removeDepartureElement...");
        if (startMarker != null) {
            map.L(startMarker);
        }
        // departurePoi is left as it is, so range and nearness checks still use the last drawn POI
        // after the marker goes away.
        startMarker = null;
    }

    public void drawIntersectFetch(FenceInfo fenceInfo) {
        if (null == map || null == departureCircle) {
            return;
        }
        // Earlier intersection polygons are cleared before the fence is checked, so a null fence
        // or an empty result leaves the map with no intersection overlays.
        removeIntersectFetch();
        LatLng center = departureCircle.hundredtwentyninehszkc();
        float radius  = (float) departureCircle.hundredtwentyninezschguy();

        if( null == fenceInfo || null == fenceInfo.polygon || null == center) {
            return;
        }
        DepartureLogger.log(TAG, "start do operate drawIntersectFetch...");
        //圈圈上的点
        List<LatLng> circlePoints = hundredtwentyninejcubryqaf_2.hundredtwentyninedxaycsvqo(center, radius);
        if (null == circlePoints) {
            return;
        }
        //拿到围栏坐标点
        List<FenceLatLng> polygon = fenceInfo.polygon;
        List<LatLng> fencePoints = new ArrayList<>();
        for (FenceLatLng item:polygon) {
            if (null != item) {
                // Null fence vertices are dropped; FenceLatLng stores lat and lng separately and
                // each pair becomes a LatLng in the same order.
                fencePoints.add(new LatLng(item.lat, item.lng));
            }
        }
        // One list of points comes back for each overlap region, and each region becomes its own
        // polygon overlay below.
        List<List<LatLng>> intersectionList = hundredtwentyninejcubryqaf_2.hundredtwentynineqfpiimp(circlePoints, fencePoints, 0);
        if( CollectionUtil.isEmpty(intersectionList)){
            return;
        }
        for (List<LatLng> item:intersectionList) {
            // A null region still gets an options object, but only non-null regions are styled,
            // added to the map and tracked.
            hundredtwentynineeovttizdo_2 polygonOptions = new hundredtwentynineeovttizdo_2();
            if (null != item) {
                for(LatLng latlng:item){
                    polygonOptions.hundredtwentynineycmzj(latlng);
                }
                polygonOptions.hundredtwentynineafbvax(Color.parseColor(POLYGON_FILL_COLOR)).
                        hundredtwentyninegsucm(Color.parseColor(POLYGON_STROKE_COLOR)).hundredtwentynineeovttizdo(STROKE_WIDTH);
                hundredtwentyninegsucm_2 overlay = map.hundredtwentyninehxlpt(polygonOptions);
                //把多边形对象添加到集合
                intersectOverlays.add(overlay);
            }
        }
    }

    public void mattingCircle() {
        if (isCircle(departureCircle)) {
            DepartureLogger.log(TAG, "start do operate mattingCircle...");
            com.didi.common.map.model.hundredtwentyninejcubryqaf_2 circleOption = (com.didi.common.map.model.hundredtwentyninejcubryqaf_2) departureCircle.getOptions();
            // Acts only when the flag is not yet set, so repeated calls do not re-create the
            // circle.
            if (!circleOption.hundredtwentynineltsincer()) {
                // The same options object is restyled and passed back to the map, and the returned
                // overlay replaces departureCircle.
                map.L(departureCircle);
                //改样式
                circleOption.hundredtwentyninenkzapngk(true);
                circleOption.hundredtwentyninedmfbnz(Color.parseColor(MATTING_FILL_COLOR));
                circleOption.hundredtwentyninesgbxgkn(Color.parseColor(MATTING_STROKE_COLOR));
                circleOption.hundredtwentyninedpagjit(STROKE_WIDTH);
                departureCircle = map.hundredtwentyninexkrqqixb(circleOption);
            }
        }
    }

    public final boolean hasCenterPos(DepartureCircleInfo centerInfo) {
        if (null != centerInfo && centerInfo.centerPos != null
                && centerInfo.centerPos.base_info != null) {
            return true;
        }
        return false;
    }

    /**
     * departurePoi is not cleared, so getDepartureIfInRange can still return it afterwards.
     */
    public void clearAll() {
        removeDepartureCircle();
        removeDepartureElement();
        removeIntersectFetch();
    }

    public void drawNetworkFailureCircle(RpcPoi poi) {
        if (null == map) {
            return;
        }
        if (isPoiValid(poi)) {
            DepartureLogger.log(TAG, "start do operate drawNetworkFailureDepartureCircle...");
            LatLng latLng = new LatLng(poi.base_info.lat, poi.base_info.lng);
            // An existing circle is left untouched, and circlePoints keeps whatever points were
            // last computed for it.
            if (null == departureCircle) {
                com.didi.common.map.model.hundredtwentyninejcubryqaf_2 circleOption = new com.didi.common.map.model.hundredtwentyninejcubryqaf_2();
                // DEFAULT_CIRCLE_RADIUS is 200 until drawDepartureCircle overwrites it, so this
                // fallback uses the radius of the last normal circle, if there was one.
                circleOption.hundredtwentynineznyfbceq(DEFAULT_CIRCLE_RADIUS);
                circleOption.hundredtwentynineycmzj(latLng);
                circleOption.hundredtwentyninedmfbnz(Color.parseColor("#263CBCA3"));
                circleOption.hundredtwentyninesgbxgkn(Color.parseColor("#6EC4B3"));
                circleOption.hundredtwentyninedpagjit(STROKE_WIDTH);
                departureCircle = map.hundredtwentyninexkrqqixb(circleOption);
                if (circlePoints != null) {
                    circlePoints.clear();
                } else {
                    circlePoints = new ArrayList<>();
                }
                // Points are taken from the radius the new overlay reports, not from the requested
                // value.
                circlePoints.addAll(hundredtwentyninejcubryqaf_2.hundredtwentyninedxaycsvqo(latLng, (float) departureCircle.hundredtwentyninezschguy()));
            }

        }

    }

    public void removeIntersectFetch() {
        DepartureLogger.log(TAG, "start do operate removeIntersectFetch...");
        //先清除原有多边形
        if(!CollectionUtil.isEmpty(intersectOverlays)){
            for(hundredtwentyninegsucm_2 item:intersectOverlays){
                map.L(item);
            }
            intersectOverlays.clear();
            IntersectStore.getInstance().setIntersect(null);
        }
    }

    public final boolean isPoiValid(RpcPoi poi) {
        return poi != null && poi.base_info != null;
    }

    /**
     * Returns false whenever no valid departure POI has been recorded.
     */
    public boolean isNearDeparture(LatLng latLng) {
        if (isPoiValid(departurePoi)) {
            LatLng latLngDeparture = new LatLng(departurePoi.base_info.lat, departurePoi.base_info.lng);
            return DistanceUtil.isNear(latLng, latLngDeparture);
        }
        return false;
    }

    public void resetCircle() {
        if (isCircle(departureCircle)) {
            DepartureLogger.log(TAG, "start do operate resetCircle...");
            com.didi.common.map.model.hundredtwentyninejcubryqaf_2 circleOption = (com.didi.common.map.model.hundredtwentyninejcubryqaf_2) departureCircle.getOptions();
            // Mirror of mattingCircle: only a circle that currently has the flag set is restyled
            // and re-created, so calling it on a plain circle does nothing.
            if (circleOption.hundredtwentynineltsincer()) {
                map.L(departureCircle);
                circleOption.hundredtwentyninenkzapngk(false);
                circleOption.hundredtwentyninedmfbnz(Color.parseColor("#263CBCA3"));
                circleOption.hundredtwentyninesgbxgkn(Color.parseColor("#6EC4B3"));
                circleOption.hundredtwentyninedpagjit(STROKE_WIDTH);
                departureCircle = map.hundredtwentyninexkrqqixb(circleOption);
            }
        }
    }

    /**
     * True only when the overlay's options are the circle options type, which mattingCircle and
     * resetCircle need before they cast.
     */
    public final boolean isCircle(hundredtwentyninedmfbnz_2 overlay) {
        if (overlay != null && overlay.getOptions() != null
                && overlay.getOptions() instanceof com.didi.common.map.model.hundredtwentyninejcubryqaf_2) {
            return true;
        }
        return false;
    }

    /**
     * 正常情况画出找点圈圈
     */
    public void drawDepartureCircle(DepartureCircleInfo centerInfo, RpcPoi poi) {
        if (null == map) {
            return;
        }
        // A missing center or a radius of zero or less falls back to drawNetworkFailureCircle with
        // the given POI.
        if (hasCenterPos(centerInfo) && centerInfo.radius > 0) {
            DepartureLogger.log(TAG, "start do operate drawDepartureCircle...");
            // Writing the shared static radius changes what drawNetworkFailureCircle uses on later
            // calls, including from other instances.
            DEFAULT_CIRCLE_RADIUS = centerInfo.radius;
            LatLng latLng = new LatLng(centerInfo.centerPos.base_info.lat, centerInfo.centerPos.base_info.lng);
            if (null == departureCircle) {
                com.didi.common.map.model.hundredtwentyninejcubryqaf_2 circleOption = new com.didi.common.map.model.hundredtwentyninejcubryqaf_2();
                circleOption.hundredtwentynineznyfbceq(centerInfo.radius);
                circleOption.hundredtwentynineycmzj(latLng);
                circleOption.hundredtwentyninedmfbnz(Color.parseColor("#263CBCA3"));
                circleOption.hundredtwentyninesgbxgkn(Color.parseColor("#6EC4B3"));
                circleOption.hundredtwentyninedpagjit(STROKE_WIDTH);
                departureCircle = map.hundredtwentyninexkrqqixb(circleOption);
            } else {
                departureCircle.hundredtwentynineuadxz(latLng);
                departureCircle.hundredtwentynineoyllajsli(centerInfo.radius);
                departureCircle.hundredtwentyninejcubryqaf(Color.parseColor("#263CBCA3"));
                departureCircle.hundredtwentynineafbvax(Color.parseColor("#6EC4B3"));
                departureCircle.hundredtwentyninepjmyet(STROKE_WIDTH);
            }
            if (circlePoints != null) {
                circlePoints.clear();
            } else {
                circlePoints = new ArrayList<>();
            }
            // Edge points are always rebuilt here, even when the circle was only moved, so fence
            // checks and zoom follow the new center.
            circlePoints.addAll(hundredtwentyninejcubryqaf_2.hundredtwentyninedxaycsvqo(latLng, (float) departureCircle.hundredtwentyninezschguy()));
        } else {
            drawNetworkFailureCircle(poi);
        }
    }

    public float computeZoom(Map map, LatLng centerPoint, hundredtwentynineulwjnb_2 mapPadding) {
        // Returns -1 when there is no circle or no departure POI, so callers can tell that no zoom
        // was computed.
        if (!CollectionUtil.isEmpty(circlePoints) && null != departurePoi) {
            if (mapPadding == null) {
                mapPadding = new hundredtwentynineulwjnb_2();
            }
            hundredtwentyninehqpfr_2.hundredtwentynineqfpiimp_2 builder = new hundredtwentyninehqpfr_2.hundredtwentynineqfpiimp_2();
            for (LatLng latlng : circlePoints) {
                builder.hundredtwentyninexkrqqixb(latlng);
            }
            // The circle's bounds are passed on together with the center point before two opposite
            // corners are taken from the result.
            hundredtwentyninehqpfr_2 bounds = com.didi.common.map.hundredtwentyninedmfbnz_2.hundredtwentynineitije(builder.hundredtwentynineqfpiimp(), centerPoint);
            LatLng latlng_northWest = new LatLng(bounds.northeast.latitude, bounds.southwest.longitude);
            LatLng latlng_southWest = new LatLng(bounds.southwest.latitude, bounds.northeast.longitude);
            float zoom = map.hundredtwentyninerwvzfnysk(mapPadding.left, mapPadding.right, mapPadding.top, mapPadding.bottom, latlng_northWest, latlng_southWest);
            // Zooms between 0 and 13 are raised to 13 and zooms above 18 are lowered to 18; a zoom
            // of zero or less is returned as is.
            if (zoom > 0 && zoom < MIN_ZOOM) {
                zoom = MIN_ZOOM;
            }
            if (zoom > MAX_ZOOM) {
                zoom = MAX_ZOOM;
            }
            return zoom;
        }
        return -1f;
    }

    public final void removeDepartureCircle() {
        DepartureLogger.log(TAG, "start do operate removeDepartureCircle...");
        if (departureCircle != null) {
            map.L(departureCircle);
        }
        if (circlePoints != null) {
            circlePoints.clear();
        }
        departureCircle = null;
    }

    /**
     * 找点成功之后用这个接口画出图标
     */
    public void drawStartLatLngElement(RpcPoi poi, final PoiCallback selectedCallback) {
        // A POI without base_info is ignored, and the current marker is kept.
        if (!isPoiValid(poi)) {
            return;
        }
        DepartureLogger.log(TAG, "start do operate drawStartLatLngElement...");
        // The old marker is removed before the new bitmap is built, so a later early return leaves
        // no start marker.
        removeDepartureElement();
        LayoutInflater mInflater = LayoutInflater.from(mapView.getContext());
        //将自定义好的布局文件设置给覆盖物
        View infoWindow = mInflater.inflate(R.layout.common_poi_select_v_point_right, null);
        TextView startNameTV = (TextView) infoWindow.findViewById(R.id.start_poi_name);
        String displayName = poi.base_info.displayname;
        if (PoiNameConfig.isSplitName()) {
            String[] output = PoiNameFormatter.split(displayName);
            // With split names: null gives an empty label, and a single part gets a fixed 94 dp
            // width. With two or more parts, the width is fixed only when the second part is not
            // "y".
            if (output == null) {
                startNameTV.setText("");
            } else if (output.length == 1) {
                startNameTV.setWidth(ViewUtil.dpToPx(startNameTV.getContext(), 94f));
                startNameTV.setText(output[0]);
                startNameTV.setGravity(Gravity.LEFT);
            } else {
                if (output[1].equals("y")) {
                    startNameTV.setText(output[0]);
                } else {
                    startNameTV.setWidth(ViewUtil.dpToPx(startNameTV.getContext(), 94f));
                    startNameTV.setText(output[0]);
                }
                startNameTV.setGravity(Gravity.LEFT);
            }
        } else {
            // A one-element array serves as an out parameter for the line count; a name that wraps
            // to more than one line is left-aligned, otherwise centered.
            int[] lineCount = {0};
            startNameTV.setText(PoiNameFormatter.format(displayName, lineCount));
            if (lineCount[0] > 1) {
                startNameTV.setGravity(Gravity.LEFT);
            } else {
                startNameTV.setGravity(Gravity.CENTER);
            }
        }
        if (LocaleManager.getInstance().getLanguage().equals("en-US")) {
            // INVISIBLE rather than GONE keeps the label's space, so the bitmap and anchor math
            // stay the same size for every language.
            startNameTV.setVisibility(View.INVISIBLE);
        } else {
            startNameTV.setVisibility(View.VISIBLE);
        }
        Bitmap bitmap = ViewUtil.viewToBitmap(infoWindow);
        // If rendering fails, no marker is added and departurePoi keeps its old value.
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        LatLng latLng = new LatLng(poi.base_info.lat, poi.base_info.lng);
        hundredtwentyninesutngs markerOptions = new hundredtwentyninesutngs();
        markerOptions.hundredtwentyninemgbsoetj(true);

        markerOptions.hundredtwentyninecqgkoghty(latLng).hundredtwentyninedkyflq(hundredtwentyninexkrqqixb_2.hundredtwentyninehszkc(bitmap));
        markerOptions.hundredtwentyninezschguy(ZIndexUtil.getZIndex(6));
        // Anchors are fractions of the bitmap size; for example, density 3 and width 210 give 3.5
        // × 3 / 210 = 0.05, and height 216 gives 7.2 × 3 / 216 = 0.1.
        float anchorX = MARKER_WIDTH_DP * density / width;
        float anchorY = density * 7.2f / height;
        markerOptions.hundredtwentyninedmfbnz(anchorX, anchorY);
        //给地图重新设置新的起点图片
        if (null == map) {
            return;
        }
        startMarker = map.hundredtwentynineafbvax(markerOptions);
        if (startMarker != null) {
            this.departurePoi = poi;
            startMarker.setVisible(true);
            startMarker.e(new Map.hundredtwentyninewfabn_2() {
                @Override
                public boolean hundredtwentynineqfpiimp(hundredtwentyninelvmiwe_2 marker) {
                    if (map != null) {
                        hundredtwentyninezschguy_2 position = map.hundredtwentynineefxulbw();
                        if (position != null) {
                            LatLng targetLatLng = position.target;
                            if (null != targetLatLng) {
                                // Exact double comparison: if the camera target equals the
                                // departure point, the click is consumed without calling back.
                                if (Double.compare(targetLatLng.latitude, departurePoi.base_info.lat) == 0
                                        && Double.compare(targetLatLng.longitude, departurePoi.base_info.lng) == 0) {
                                    return true;
                                }
                                if (null != selectedCallback) {
                                    // The callback receives the departurePoi field at click time,
                                    // which may be a POI drawn later than the one this marker was
                                    // built for.
                                    selectedCallback.onPoi(departurePoi);
                                }
                            }
                        }
                    }
                    // The click is reported as handled on every path.
                    return true;
                }
            });
        }
    }

    /**
     * Receives the departure POI when its marker is tapped while the camera is not centered
     * exactly on it.
     */
    public interface PoiCallback {
        void onPoi(RpcPoi poi);
    }

}
