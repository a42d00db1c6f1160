/*
 * Moves a map camera to a location, and shows a POI marker after a departure marker finishes only
 * if the map is centered on that POI. moveCamera either jumps or animates over 100 ms, can set
 * zoom 18, and logs the map center before and after when it animates. animateCamera is the
 * animated form that keeps the current zoom. showDepartureMarkerDelayed waits on the UI thread,
 * then adds a finish listener to the departure marker. On finish, the POI marker is shown only
 * when the camera center matches the POI coordinates within the GeoUtils tolerance.
 */
package departure;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdates;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;
import com.didi.sdk.util.UiThreadHandler;

import n8.MapLogger;
import marker.PoiMarker;

public class DepartureMarkerHelper {

    public static final String TAG = "hundredtwentyninemgbsoetj";


    /**
     * 设置地图中心点到指定位置
     *
     * @param animation    是否采用动画移动
     * @param zoomToBestLv 是否移动到最佳缩放比例
     */
    public static void moveCamera(Map map, LatLng location, boolean animation, boolean zoomToBestLv) {
        if (location == null || map == null) {
            return;
        }
        // Stopping any running animation first keeps an earlier camera animation from carrying on
        // past this move.
        map.stopAnimation();
        if (!animation) {
            if (zoomToBestLv) {
                // Zoom level 18 is fixed here and does not come from MapLevelConfig.
                map.moveCamera(CameraUpdates.newLatLngZoom(location, 18.0F));
            } else {
                map.moveCamera(CameraUpdates.newLatLng(location));
            }
            return;
        }

        MapLogger.getLogger(TAG).info("animateCamera " + location);
        LatLng beforeLatlng = map.getCameraPosition().target;
        MapLogger.getLogger(TAG)
                .info("map center before moveCamera:" + (beforeLatlng));
        if (zoomToBestLv) {

            map.animateCamera(
                    CameraUpdates.newLatLngZoom(location, 18.0F),
                    100, null);
        } else {
            map.animateCamera(CameraUpdates.newLatLng(location), 100, null);
        }
        // This is read as soon as animateCamera returns, without waiting for the 100 ms animation,
        // so the logged center can still differ from location.
        LatLng afterLatLng = map.getCameraPosition().target;
        MapLogger.getLogger(TAG)
                .info("map center after moveCamera:" + (afterLatLng));
    }

    /**
     * 以动画方式移动地图中心到指定位置
     * @param location 目标位置
     */
    public static void animateCamera(Map map, LatLng location) {
        moveCamera(map, location, true, false);
    }

    /**
     * 延迟后等待marker回调结束，若地图中心与吸附点一致则展示marker
     *
     */
    public static void showDepartureMarkerDelayed(final Map map, final HpDepartureMarker hpDepartureMarker,
                                                  final PoiMarker poiMarker, long duration) {
        // Only the listener setup is delayed by duration ms. The center check runs later, whenever
        // the departure marker reports its finish. A null hpDepartureMarker makes the posted task
        // do nothing.
        UiThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hpDepartureMarker != null) {
                    hpDepartureMarker.setOnFinishListener(new DepartureMarkerView.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            final LatLng targetPoint = new LatLng(
                                    poiMarker.getPoi().base_info.lat,
                                    poiMarker.getPoi().base_info.lng);
                            LatLng centerPoint = map.getCameraPosition().target;
                            boolean isNearlySame = centerPoint != null &&
                                    GeoUtils.isNearlySameLatLng(targetPoint, centerPoint);
                            // Example: POI at 30.000000, 120.000000 and center at 30.000004,
                            // 120.000003 differ by under 1e-5 degrees on both axes, so the marker
                            // is shown if poiMarker holds one.
                            if (isNearlySame && poiMarker.hasMarker()) {
                                poiMarker.showMarker();
                            }
                        }
                    });
                }
            }
        }, duration);
    }
}
