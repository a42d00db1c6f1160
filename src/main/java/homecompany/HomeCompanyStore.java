/*
 * Static helpers that save a user's home place, company place, update time and loaded flag, plus
 * generic points, in one shared PoiStore. Per-user entries use a prefix plus the uid as the key,
 * and generic points use a prefix plus poi_id. Points are stored as Gson JSON strings and read
 * back with Gson, giving null when the value is empty or malformed. Every method first checks the
 * context and the uid or key, and does nothing or returns a default when either is missing. The
 * store is created lazily through AddressStoreFactory on first use.
 */
package homecompany;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public class HomeCompanyStore {

    public static final String UPDATE_TIME_KEY_PREFIX = "home_and_company_update_time_key_";
    public static final String LOADED_KEY_PREFIX = "home_and_company_is_loaded_key_";
    public static final String HOME_POI_KEY_PREFIX = "home_poi_data_key_";
    public static final String COMPANY_POI_KEY_PREFIX = "company_poi_data_key_";
    public static final String POI_KEY_PREFIX = "poi_key_";
    /**
     * Created on the first getStore call and reused afterwards; the context passed on later calls
     * is ignored.
     */
    public static com.sdk.poibase.store.PoiStore sStore;

    public static com.sdk.poibase.store.PoiStore getStore(Context context) {
        if (sStore == null) {
            // The first creation also registers the address cache type with the SDK through the
            // factory.
            sStore = AddressStoreFactory.createStore(context);
        }
        return sStore;
    }

    public static void saveUpdateTime(Context context, String uid, int updateTime) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        // For example, uid "42" is stored under the key "home_and_company_update_time_key_42".
        store.putInt(UPDATE_TIME_KEY_PREFIX + uid, updateTime);
    }


    public static int getUpdateTime(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return 0;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        // Returns 0 both when nothing was saved and when the context or uid is missing, so callers
        // cannot tell these cases apart.
        return store.getInt(UPDATE_TIME_KEY_PREFIX + uid, 0);
    }

    public static void removeUpdateTime(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        store.remove(UPDATE_TIME_KEY_PREFIX + uid);
    }

    public static void saveLoaded(Context context, String uid, boolean loaded) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        store.putBoolean(LOADED_KEY_PREFIX + uid, loaded);
    }

    public static boolean isLoaded(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return false;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        // Defaults to false when no flag was ever saved for this uid.
        return store.getBoolean(LOADED_KEY_PREFIX + uid, false);
    }

    public static void removeLoaded(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        store.remove(LOADED_KEY_PREFIX + uid);
    }

    public static void saveHome(Context context, String uid, RpcPoi poi) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        // The value starts empty, so a null point, or one without base_info, is saved as an empty
        // string; getHome then reads it back as null. This clears the entry without removing the
        // key.
        String json = "";

        if (poi != null && poi.base_info != null) {
            // Sets the tag on the caller's own object before serializing, so the caller sees
            // srctag changed to "home" as well.
            poi.base_info.srctag = "home";
            Gson gson = new Gson();
            json = gson.toJson(poi);
        }
        store.putString(HOME_POI_KEY_PREFIX + uid, json);
    }

    public static RpcPoi getHome(Context context, String uid) {
        RpcPoi poi = null;
        if (context == null || TextUtils.isEmpty(uid)) {
            return poi;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        String json = store.getString(HOME_POI_KEY_PREFIX + uid, "");
        // An empty value means nothing was saved or a cleared entry was saved.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            poi = gson.fromJson(json, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return poi;
    }

    public static void removeHome(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        store.remove(HOME_POI_KEY_PREFIX + uid);
    }


    public static void saveCompany(Context context, String uid, RpcPoi poi) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        String json = "";
        // Same rules as saveHome, except the caller's point is tagged "company".
        if (poi != null && poi.base_info != null) {
            poi.base_info.srctag = "company";
            Gson gson = new Gson();
            json = gson.toJson(poi);
        }
        store.putString(COMPANY_POI_KEY_PREFIX + uid, json);
    }

    public static RpcPoi getCompany(Context context, String uid) {
        RpcPoi poi = null;
        if (context == null || TextUtils.isEmpty(uid)) {
            return poi;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        String json = store.getString(COMPANY_POI_KEY_PREFIX + uid, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            poi = gson.fromJson(json, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return poi;
    }

    public static void removeCompany(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        store.remove(COMPANY_POI_KEY_PREFIX + uid);
    }


    /**
     * -----------以下是通用poi缓存存储的接口------------
     */
    public static String savePoi(Context context, RpcPoi poi) {
        // Unlike saveHome, this leaves srctag unchanged and returns the key it wrote under, or an
        // empty string when the input is incomplete.
        if (context == null || poi == null || poi.base_info == null) {
            return "";
        }

        com.sdk.poibase.store.PoiStore store = getStore(context);

        String json;
        Gson gson = new Gson();
        json = gson.toJson(poi);

        // Points with the same poi_id share a key, so a later save overwrites an earlier one.
        String poiKey = getPoiKey(context, poi);
        store.putString(poiKey, json);
        return poiKey;
    }

    public static String getPoiKey(Context context, RpcPoi poi) {
        if (context == null || poi == null || poi.base_info == null) {
            return "";
        }
        // For example, poi_id "abc" gives the key "poi_key_abc".
        return POI_KEY_PREFIX + poi.base_info.poi_id;
    }

    /**
     * Expects a key from savePoi or getPoiKey; an empty key returns null without touching the
     * store.
     */
    public static RpcPoi getPoi(Context context, String key) {
        RpcPoi poi = null;
        if (context == null || TextUtils.isEmpty(key)) {
            return poi;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        String json = store.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            poi = gson.fromJson(json, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return poi;
    }

    public static boolean removePoi(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        com.sdk.poibase.store.PoiStore store = getStore(context);
        store.remove(key);
        // Returns true once remove has been called, whether or not the key existed.
        return true;
    }
}
