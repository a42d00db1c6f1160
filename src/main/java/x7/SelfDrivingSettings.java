/*
 * Holds one process-wide settings object over a private preferences file, with typed getters and
 * setters for voice-assist timings and flags, the current city, the traffic-road switch and the
 * last known location. Setters write through the shared editor and apply at once, while
 * saveLastLocation only stages its values until the next apply. Voice-assist keys are built as
 * keyPrefix plus a fixed suffix, so setKeyPrefix must be called before those methods for them to
 * use the intended keys. After clear, this object's getters return their defaults and its setters
 * do nothing.
 */
package x7;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;

/**
 * Keeps the self-driving settings in shared preferences. Voice assist values
 * are stored under keys that start with the prefix set by {@link #setKeyPrefix(String)}.
 */
public class SelfDrivingSettings {
    public static SelfDrivingSettings sInstance = null;

    public static final String PREFS_NAME = "map_setting_selfdriving";

    public static final String KEY_LAST_LATITUDE = "LAST_LATITUDE";
    public static final String KEY_LAST_LONGITUDE = "LAST_LONGITUDE";
    public static final String KEY_SUFFIX_LAST_GUIDE_TIME = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";
    public static final String KEY_SUFFIX_LAST_TIPS_TIME = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";
    public static final String KEY_SUFFIX_IS_USED = "_IS_USED_VOICEASSIST";
    public static final String KEY_SUFFIX_SHOWED_GUIDE_TIMES = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    public static final String KEY_CURRENT_CITY_NAME = "CURRENT_CITY_NAME";
    public static final String KEY_CURRENT_CITY_ID = "CURRENT_CITY_ID";
    public static final String KEY_OPEN_TRAFFIC_ROAD = "OPEN_TRAFFIC_ROAD";

    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public String keyPrefix;

    /**
     * Only the first call creates the instance; later calls ignore their context until clear
     * resets sInstance.
     */
    public static SelfDrivingSettings getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SelfDrivingSettings.class) {
                if (sInstance == null) {
                    sInstance = new SelfDrivingSettings(context);
                }
            }
        }
        return sInstance;
    }

    public SelfDrivingSettings(Context context) {
        // The application context is used so the preferences are not tied to the caller's
        // activity; the context itself is not stored.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * apply writes asynchronously, and the null check covers an object that has already been
     * cleared.
     */
    public final void commit() {
        if (editor != null) {
            editor.apply();
        }
    }

    public void clear() {
        // Flushes values staged by saveLastLocation before the editor is dropped; the next
        // getInstance then builds a fresh object.
        commit();
        editor = null;
        preferences = null;
        sInstance = null;
    }

    public void setKeyPrefix(String prefix) {
        keyPrefix = prefix;
    }

    public long getLastGuideTime() {
        if (preferences != null) {
            // With prefix "p1" the key is "p1_LAST_SHOW_VOICEASSIST_GUIDE_TIME"; with no prefix
            // set, Java string concatenation makes the key start with "null".
            return preferences.getLong(keyPrefix + KEY_SUFFIX_LAST_GUIDE_TIME, 0);
        }

        return 0;
    }

    public void setLastShowGuideTime(long time) {
        if (editor != null) {
            editor.putLong(keyPrefix + KEY_SUFFIX_LAST_GUIDE_TIME, time);
            // Each setter applies right away, which also writes any location staged earlier by
            // saveLastLocation.
            commit();
        }
    }

    public int getShowedGuideTimes() {
        if (preferences != null) {
            return preferences.getInt(keyPrefix + KEY_SUFFIX_SHOWED_GUIDE_TIMES, 0);
        }

        return 0;
    }

    public void setShowedGuideTimes(int count) {
        if (editor != null) {
            editor.putInt(keyPrefix + KEY_SUFFIX_SHOWED_GUIDE_TIMES, count);
            commit();
        }
    }

    public long getLastTipsTime() {
        if (preferences != null) {
            return preferences.getLong(keyPrefix + KEY_SUFFIX_LAST_TIPS_TIME, 0);
        }

        return 0;
    }

    public void setLastTipsTime(long time) {
        if (editor != null) {
            editor.putLong(keyPrefix + KEY_SUFFIX_LAST_TIPS_TIME, time);
            commit();
        }
    }

    public boolean isUsedVoiceAssist() {
        if (preferences != null) {
            return preferences.getBoolean(keyPrefix + KEY_SUFFIX_IS_USED, false);
        }

        return false;
    }

    public void setUsedVoiceAssist(boolean isUsed) {
        if (editor != null) {
            editor.putBoolean(keyPrefix + KEY_SUFFIX_IS_USED, isUsed);
            commit();
        }
    }

    public String getCurrentCityName() {
        if (preferences != null) {
            return preferences.getString(KEY_CURRENT_CITY_NAME, "");
        }

        return "";
    }

    public void setCurrentCityName(String cityName) {
        if (editor != null) {
            editor.putString(KEY_CURRENT_CITY_NAME, cityName);
            commit();
        }
    }

    public String getCurrentCityId() {
        if (preferences != null) {
            return preferences.getString(KEY_CURRENT_CITY_ID, "");
        }

        return "";
    }

    public void setCurrentCityId(String cityId) {
        if (editor != null) {
            editor.putString(KEY_CURRENT_CITY_ID, cityId);
            commit();
        }
    }

    public boolean isOpenTrafficRoad() {
        if (preferences != null) {
            // Unlike the other flags, this one defaults to true when the key is unset or after
            // clear.
            return preferences.getBoolean(KEY_OPEN_TRAFFIC_ROAD, true);
        }
        return true;
    }

    public void setOpenTrafficRoad(boolean isOpen) {
        if (editor != null) {
            editor.putBoolean(KEY_OPEN_TRAFFIC_ROAD, isOpen);
            commit();
        }
    }

    public LatLng getLastLocation() {
        LatLng result = null;
        if (preferences != null) {
            String latStr = preferences.getString(KEY_LAST_LATITUDE, "");
            String lonStr = preferences.getString(KEY_LAST_LONGITUDE, "");

            // Both parts must be present; Double.valueOf throws NumberFormatException if a stored
            // string is not a number, and null is returned when either part is missing.
            if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lonStr)) {
                double latitude = Double.valueOf(latStr);
                double longitude = Double.valueOf(lonStr);
                result = new LatLng(latitude, longitude);
            }
        }

        return result;
    }

    // Only stages the values; they are written by the next apply.
    public void saveLastLocation(LatLng latLng) {
        // A null location leaves the previously saved one in place.
        if (latLng == null) {
            return;
        }

        // Checking preferences also guards editor, since clear nulls both together; a later setter
        // call or commit writes these staged values.
        if (preferences != null) {
            editor.putString(KEY_LAST_LATITUDE, String.valueOf(latLng.latitude));
            editor.putString(KEY_LAST_LONGITUDE, String.valueOf(latLng.longitude));
        }
    }
}
