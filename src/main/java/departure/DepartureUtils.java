/*
 * Stateless helpers for departure-point selection, plus one global debug flag. They compare POIs
 * by exact coordinates and by display name, and serialize the connected Wi-Fi entry as JSON. They
 * turn raw RGEO operation names into a smaller action set and decide which operations refresh the
 * RGEO point. Other helpers read the app type, screen density, location permission and region, and
 * render a view to a bitmap. The adsorb rate comes from the store's map-drag count passed through
 * MapLevelConfig.getAdsorbRate.
 */
package departure;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.MapPoiSelectStore;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.sdk.poibase.model.RpcPoi;

import apputil.AppUtils;
import collection.CollectionHelper;
import location.GpsPoint;
import logging.DepartureLogger;
import logging.StoreLogger;
import marker.PoiMarker;
import region.RegionStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartureUtils {

    /**
     * 是否开启调试模式
     */
    public static boolean debugEnabled = false;

    /**
     * 获取appType
     * @return 获取appType
     */
    public static String getAppType(Context context) {
        // A null context yields the empty string rather than a type code.
        if (context == null) {
            return "";
        }
        String packageName = AppUtils.getPackageName(context.getApplicationContext());
        // Two fixed package names map to "2" and "3"; any other package name falls through to "1".
        switch (packageName) {
        	case "com.sdu.didi.gsui":
        	    return "2";
        	case "com.didi.es.psngr":
        	    return "3";
        }
        return "1";
    }

    /**
     * 获取view对应的bitmap
     * @param view 需要显示的view
     * @return bitmap
     */
    public static Bitmap captureViewAsBitmap(View view) {
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        // WRAP_CONTENT params plus an UNSPECIFIED measure let the view take its natural size. The
        // layout call then pins that size at origin 0,0, so the drawing cache matches the content.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    @NonNull
    public static String toWifiJson(LocDataDef.LocWifiInfo wifiInfo) {
        JSONObject object = new JSONObject();
        // A failed put is ignored, so the result holds whatever keys were added before it. The mac
        // field is written under "bssid".
        try {
            object.put("bssid", wifiInfo.mac);
            object.put("ssid", wifiInfo.ssid);
            object.put("level", wifiInfo.level);
            object.put("time_diff", wifiInfo.time_diff);
        } catch (JSONException e) {
            // do nothing
        }
        return object.toString();
    }


	public static boolean isSameLocation(RpcPoi rpcPoi1, RpcPoi rpcPoi2) {
		if (rpcPoi1 == null || rpcPoi2 == null) {
			return false;
		}
		// This compares doubles exactly, so coordinates differing in the last digit count as
		// different. GeoUtils.isNearlySameLatLng is the tolerant version.
		return rpcPoi1.base_info.lat == rpcPoi2.base_info.lat
            && rpcPoi1.base_info.lng == rpcPoi2.base_info.lng;
	}

	public static boolean containsSameLocation(List<RpcPoi> poiList, RpcPoi rpcPoi) {
		if (CollectionHelper.isEmpty(poiList) || rpcPoi == null) {
			return false;
		}

		// The loop returns on the first matching element; an empty list or null POI is false.
		for (RpcPoi poi :poiList) {
			if (DepartureUtils.isSameLocation(poi, rpcPoi)) {
				return true;
			}
		}

		return false;
	}

	public static boolean containsSameMarkerPoi(List<PoiMarker> markerList, RpcPoi rpcPoi) {
		if (CollectionHelper.isEmpty(markerList) || rpcPoi == null) {
			return false;
		}

		for (PoiMarker marker :markerList) {
			// Null entries in the marker list are skipped rather than ending the search.
			if (marker == null) {
				continue;
			}
			if (DepartureUtils.isSameLocation(marker.getPoi(), rpcPoi)) {
				return true;
			}
		}

		return false;
	}

	public static boolean containsSameLocationAndName(List<RpcPoi> poiList, RpcPoi rpcPoi) {
		if (CollectionHelper.isEmpty(poiList) || rpcPoi == null) {
			return false;
		}

		for (RpcPoi poi :poiList) {
			// Location and name must both match on the same element.
			if (DepartureUtils.isSameLocation(poi, rpcPoi) && DepartureUtils.isSameDisplayName(poi, rpcPoi)) {
				return true;
			}
		}

		return false;
	}

	public static boolean isSameDisplayName(RpcPoi poi1, RpcPoi poi2) {
		if (poi1 == null || poi1.base_info == null || poi2 == null || poi2.base_info == null) {
			return false;
		}

		// Null or empty names never match, so two POIs both lacking a name are not treated as the
		// same.
		if (TextUtils.isEmpty(poi1.base_info.displayname) || TextUtils.isEmpty(poi2.base_info.displayname)) {
			return false;
		}

		return poi1.base_info.displayname.equals(poi2.base_info.displayname);

	}

	/**
	 * 调试模式下拼接调试日志
	 */
	public static void logDebug(String tag, String message){
		// The log string is built and written only when debugEnabled is set.
		if(debugEnabled) {
			String log = "---dbg2019---"
				+ message;
			DepartureLogger.log(tag, log);
		}
	}

	/**
	 * 按当前拖动地图次数获取吸附比例
	 * @return float
	 */
	public static float getCurrentAdsorbRate() {

		/** 拖动地图次数 */
		int mapdragTimes = MapPoiSelectStore.getInstance().getMapDragTimes();
		// Example: with toggle "drag_map_5-1-0" on, 0 drags reads "max_range", 1 reads
		// "middle_range" and 2 or more read "min_range".
		return MapLevelConfig.getAdsorbRate(mapdragTimes);
	}

	/**
	 * 返回当前连接的Wifi信息
	 * @return String_JSON
	 */
	public static String getConnectedWifiInfo() {

    	String wifiJson = "";
        // Only the first connected entry is serialized. If none is connected, the result stays the
        // empty string.
        for (LocDataDef.LocWifiInfo wifiInfo : DIDILocBusinessHelper.getInstance().getWifiInfos()) {
            if (wifiInfo != null && wifiInfo.connect) {
                wifiJson = toWifiJson(wifiInfo);
                break;
            }
        }
		return wifiJson;
    }

	/**
	 * 判断是否允许游客浮标展示
	 * @param isVisitMode 是否游客模式
	 * @return boolean
	 */
	public static boolean isAllowDisplayInVisitorMode(@NonNull Context context, boolean isVisitMode, boolean isHasAddDepartureMarker) {
		DepartureLogger.log("departure", "isAllowDisplayInVisitorMode isVisitMode = "
			+ isVisitMode + " ，isHasLocationPermission="
			+ hasLocationPermission(context) + "， isHasAddDepartureMarker= )" + isHasAddDepartureMarker);
		// The permission check only appears in the log. The result depends only on visitor mode
		// being on and no departure marker having been added.
		return isVisitMode && !isHasAddDepartureMarker;
	}

	/**
	 * 定位点转成LatLng
	 * @param gpsPoint 定位点
	 * @return LatLng
	 */
	public static LatLng toLatLng(GpsPoint gpsPoint) {
    	if (gpsPoint == null) {
    		return null;
		}

    	// Altitude is carried over along with latitude and longtitude.
    	LatLng latLng = new LatLng(gpsPoint.latitude, gpsPoint.longtitude, gpsPoint.altitude);
    	return latLng;
    }

	/**
	 * 是否有定位权限
	 * @return boolean
	 */
	public static boolean hasLocationPermission(@NonNull Context context) {
    	// Only coarse location permission is checked, against the application context.
    	return ContextCompat.checkSelfPermission(context.getApplicationContext(),
			Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * RGEO接口调用action区分点击动作，对Action重新判定
	 * @param action 默认返回的action
	 * @param operation 操作类型
	 * @return normalizeAction
	 */
	public static String normalizeOperation(String action, String operation) {
    	String normalizeOperation = action;
		// Example: ("x", "sug_poi") gives "rec_poi" and ("x", "back_to_loc") gives
		// "follow_location". Any unlisted operation returns action unchanged.
		switch (operation) {
		case "rec_poi":
		case "sug_poi":
			normalizeOperation = "rec_poi";
			break;
		case "back_to_loc":
		case "follow_location":
			normalizeOperation = "follow_location";
			break;
		case "change_city":
		case "drag_map":
		case "bubble_to_firstpage":
		case "tab_to_firstpage":
			normalizeOperation = "drag_map";
			break;
		default:
			break;
		}
		return normalizeOperation;
	}

	public static float getDensity(Context context) {
    	return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 判断该操作是否需要更新RGEO点
	 * @param operation 操作类型
	 * @return boolean
	 */
	public static boolean shouldUpdateRgeoPoi(String operation, RpcPoi poi1, RpcPoi poi2) {
		StoreLogger.log("departurestore", "updateRgeoPoi op:" + operation);
		// "default" counts only when neither POI is set yet. If either POI is present, it falls
		// through and returns false.
		if (poi1 == null && poi2 == null && TextUtils.equals(operation, "default")) {
			return true;
		}
		// These six are exactly the raw operations that normalizeOperation folds into
		// "follow_location" or "drag_map". "rec_poi" and "sug_poi" never trigger an update.
		return TextUtils.equals(operation, "follow_location")
			|| TextUtils.equals(operation, "back_to_loc")
			|| TextUtils.equals(operation, "drag_map")
			|| TextUtils.equals(operation, "change_city")
			|| TextUtils.equals(operation, "bubble_to_firstpage")
			|| TextUtils.equals(operation, "tab_to_firstpage");
	}

	public static boolean isDefaultRegion(){
		// The default region is the receiver, so a null current region compares false instead of
		// being dereferenced.
		return RegionStore.getInstance().getDefaultRegion().equals(MapPoiSelectStore.getInstance().getCurrentRegion());
	}
}
