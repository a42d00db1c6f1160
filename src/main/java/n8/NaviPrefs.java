/*
 * Persists navigation-related values (a live-view POI id, marker and photo URLs, a remind message,
 * a fast-navigation flag and two tip counters) in one private SharedPreferences file through a
 * lazily created process-wide instance. Getters read prefs directly with a default. Each setter
 * lazily creates a shared editor, writes one key and applies it through commit. After release,
 * prefs is null, so the released instance's getters and setters throw NullPointerException, and
 * callers must get a new instance from getInstance.
 */
package n8;

import android.content.Context;
import android.content.SharedPreferences;

import collection.CollectionHelper;

import java.util.Set;

/**
 * define shared preference for store key-value for special usage
 *
 */
public class NaviPrefs {

    public static final String SHARED_PREFS_NAME = "map_DidiNaviPref";
    public static final String PREF_NAME = "DidiNaviPref";

    public static final String KEY_PIC_POI_ID = "LIVE_VIEW_PIC_POI_ID";
    public static final String KEY_MARKER_DAY_URL = "LIVE_VIEW_MARKER_DAY_URL";
    public static final String KEY_MARKER_NIGHT_URL = "LIVE_VIEW_MARKER_NIGHT_URL";
    public static final String KEY_PHOTOS_URL_DAY = "LIVE_VIEW_PHOTOS_URL_DAY";
    public static final String KEY_PHOTOS_URL_NIGHT = "LIVE_VIEW_PHOTOS_URL_NIGHT";
    public static final String KEY_REMIND_MSG = "LIVE_VIEW_REMIND_MSG";
    public static final String KEY_LAST_NAVI_IS_FAST = "LAST_NAVI_IS_FAST";
    public static final String KEY_ZOOMALL_TIP_TIMES = "ORDER_WAIT_SHOW_ZOOMALL_TIP_TIMES";
    public static final String KEY_TOUCH_TO_CLOSE_GUIDE_TIMES = "NAV_TOUCH_TO_CLOSE_GUIDE_TIMES";

    public SharedPreferences prefs;
    /**
     * Created on the first setter call and then reused, so every later setter shares this one
     * Editor until release.
     */
    public SharedPreferences.Editor editor;
    public static NaviPrefs sInstance = null;

    public NaviPrefs(Context context) {
        // Holds the application context rather than the passed one, so the singleton never
        // references a shorter-lived context.
        prefs = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked lazy creation; only the Context of the first call builds the instance, and
     * later arguments are ignored.
     */
    public static NaviPrefs getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NaviPrefs.class) {
                if (sInstance == null) {
                    sInstance = new NaviPrefs(context);
                }
            }
        }
        return sInstance;
    }

    public final void commit(){
        if(editor!=null){
            // apply() updates memory now and writes to disk in the background, with no success
            // result returned.
            editor.apply();
        }
    }

    /**
     * Flushes pending edits, then drops all references so the next getInstance call builds a fresh
     * instance.
     */
    public void release() {
        commit();
        editor = null;
        prefs = null;
        sInstance = null;
    }

    public String getPicPoiId() {
        return prefs.getString(KEY_PIC_POI_ID, "");
    }

    public void setPicPoiId(String id) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(KEY_PIC_POI_ID, id);
        commit();
    }

    public String getMarkerDayUrl() {
        return prefs.getString(KEY_MARKER_DAY_URL, "");
    }

    public void setMarkerDayUrl(String markerUrls) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(KEY_MARKER_DAY_URL, markerUrls);
        commit();
    }

    public String getMarkerNightUrl() {
        return prefs.getString(KEY_MARKER_NIGHT_URL, "");
    }

    public void setMarkerNightUrl(String markerUrls) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(KEY_MARKER_NIGHT_URL, markerUrls);
        commit();
    }

    public Set<String> getPhotosUrlDay() {
        return prefs.getStringSet(KEY_PHOTOS_URL_DAY, null);
    }

    public void setPhotosUrlDay(Set<String> photos) {
        if (editor == null) {
            editor = prefs.edit();
        }
        // When CollectionHelper reports the set empty, the key is removed, so the getter falls
        // back to its null default instead of returning an empty set.
        if (CollectionHelper.isEmpty(photos)) {
            editor.remove(KEY_PHOTOS_URL_DAY);
        } else {
            editor.putStringSet(KEY_PHOTOS_URL_DAY, photos);
        }
        commit();
    }

    public Set<String> getPhotosUrlNight() {
        return prefs.getStringSet(KEY_PHOTOS_URL_NIGHT, null);
    }

    public void setPhotosUrlNight(Set<String> photos) {
        if (editor == null) {
            editor = prefs.edit();
        }
        if (CollectionHelper.isEmpty(photos)) {
            editor.remove(KEY_PHOTOS_URL_NIGHT);
        } else {
            editor.putStringSet(KEY_PHOTOS_URL_NIGHT, photos);
        }
        commit();
    }

    public String getRemindMsg() {
        return prefs.getString(KEY_REMIND_MSG, "");
    }

    public void setRemindMsg(String msg) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(KEY_REMIND_MSG, msg);
        commit();
    }

    public void setLastNaviIsFast(boolean isFast) {
        // Logs under PREF_NAME, which is not the same string as the file name SHARED_PREFS_NAME.
        NavLog.log(PREF_NAME, "setLastNaviIsFast:" + isFast);
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putBoolean(KEY_LAST_NAVI_IS_FAST, isFast);
        commit();
    }

    public boolean isLastNaviFast() {
        return prefs.getBoolean(KEY_LAST_NAVI_IS_FAST, false);
    }

    public int getZoomallTipTimes() {
        return prefs.getInt(KEY_ZOOMALL_TIP_TIMES, 0);
    }

    public void setZoomallTipTimes(int times) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putInt(KEY_ZOOMALL_TIP_TIMES, times);
        commit();
    }

    public void setTouchToCloseGuideTimes(int times) {
        if (editor == null) {
            editor = prefs.edit();
        }
        // Negative counts are stored as 0, so no negative value written through this setter is
        // ever read back.
        if (times < 0) {
            times = 0;
        }
        editor.putInt(KEY_TOUCH_TO_CLOSE_GUIDE_TIMES, times);
        commit();
    }

    public int getTouchToCloseGuideTimes() {
        return prefs.getInt(KEY_TOUCH_TO_CLOSE_GUIDE_TIMES, 0);
    }

}
