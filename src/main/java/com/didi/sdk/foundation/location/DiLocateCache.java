/*
 * Holds a process-wide cache, created through a holder-class singleton, that keeps a JSON string
 * under the hdns key and the driver's last position in a named key-value store. The position is
 * saved as JSON together with its save time. Reads return it only while fine-location permission
 * is granted and the entry is less than MAX_AGE_MS old; stale or future-dated entries are cleared
 * instead.
 */
package com.didi.sdk.foundation.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.StorageService;
import com.didi.sdk.business.api.Storage;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.tools.utils.TimeUtil;

import org.json.JSONObject;

final class DiLocateCache {

    public final LocateData data = new LocateData();

    private DiLocateCache() {
    }

    public static DiLocateCache getInstance() {
        return Singleton.getInstance();
    }

    /**
     * Nested holder class: the JVM builds the instance on first access during class
     * initialisation, without explicit locking.
     */
    public static class Singleton {
        public static final DiLocateCache instance = new DiLocateCache();
        private Singleton() {
        }
        public static DiLocateCache getInstance() {
            return instance;
        }
    }

    public String getHdnsJson() {
        return data.get("hdns_json_string", "");
    }

    public final boolean hasLocationPermission() {
        // A permission state of 0 from LocationService counts as no permission, even if the OS has
        // granted it.
        if (LocationService.getInstance().getPermissionState() == 0) {
            return false;
        }

        Context context = AppContextHolder.getInstance().getAppContext();
        int fl = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        // Only fine location is checked; coarse-only access yields false.
        if (fl != PackageManager.PERMISSION_DENIED) {
            return true;
        }

        return false;
    }

    public void saveDriverPosition(double lat, double lng) {
        // The save time is recorded with the coordinates. A JSON error, such as a NaN coordinate
        // that JSONObject.put rejects, is printed and nothing is stored.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(LocalCachedLocation.DRIVER_POSITION_LAT, lat);
            jsonObject.put(LocalCachedLocation.DRIVER_POSITION_LNG, lng);
            jsonObject.put(LocalCachedLocation.DRIVER_POSITION_SAVE_TIME, TimeUtil.Companion.now());
            data.put(DRIVER_POSITION, jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null when permission is missing, the entry is empty or stale, or parsing fails.
     */
    public LocalCachedLocation getDriverPosition() {
        if (!hasLocationPermission()) {
            return null;
        }
        try {
            final String hdnsFromStore = data.get(DRIVER_POSITION, "");
            if (!TextUtils.isEmpty(hdnsFromStore)) {
                JSONObject jsonObject = new JSONObject(hdnsFromStore);
                LocalCachedLocation location = new LocalCachedLocation();
                location.saveTime = jsonObject.optLong(LocalCachedLocation.DRIVER_POSITION_SAVE_TIME, 0);
                long deltaMs =  TimeUtil.Companion.now() - location.saveTime;
                // Example: saved at 1,000,000 and read at 2,900,000 gives 1,900,000 ms, at least
                // the 1,800,000 limit, so the entry is blanked and null is returned. A negative
                // delta, from a clock set backwards, is cleared too.
                if (deltaMs >= MAX_AGE_MS || deltaMs < 0) {
                    data.put(DRIVER_POSITION, "");
                }else {
                    // A missing latitude or longitude reads as 0.
                    location.lat = jsonObject.optDouble(LocalCachedLocation.DRIVER_POSITION_LAT, 0);
                    location.lng = jsonObject.optDouble(LocalCachedLocation.DRIVER_POSITION_LNG, 0);
                    return location;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }

    public void saveHdnsJson(final String json) {
        data.put("hdns_json_string", json);
    }

    public static final String DRIVER_POSITION = "driver_position";
    public static final long MAX_AGE_MS = 1000 * 60 * 30;  // 允许的定位缓存有效期是30分钟

    public static class LocalCachedLocation {
        public static final String DRIVER_POSITION_LAT = "driver_position_lat";
        public static final String DRIVER_POSITION_LNG = "driver_position_lng";
        public static final String DRIVER_POSITION_SAVE_TIME = "driver_position_save_time";
        public long saveTime;
        public double lat;
        public double lng;
    }

    public static final class LocateData {
        public static final String STORE_NAME = "locate_data";
        public final Storage.KeyValueStore store = StorageService.getInstance().getKeyValueStore(STORE_NAME);

        public void put(String key, String value) {
            store.putString(key, value);
        }

        public String get(String key, String defValue) {
            return store.getString(key, defValue);
        }
    }
}
