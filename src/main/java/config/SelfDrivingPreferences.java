/*
 * Keeps small navigation settings in one private SharedPreferences file, behind a lazily created
 * process-wide instance. The keys fall into three groups: voice-assistant keys prefixed with
 * userPrefix, hot-activity keys prefixed with the current user ID (read from DrivingParams on
 * every call), and unprefixed traffic and city keys. Each setter writes through the shared editor
 * and applies at once. Each getter returns a fixed default when prefs is null. release() clears
 * the fields and the cached instance, so the next getInstance builds a fresh object.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.nav.driving.sdk.params.DrivingParams;

/**
 * 本地数据存储
 */
public class SelfDrivingPreferences {

    /**
     * Set by getInstance and reset to null by release().
     */
    public static SelfDrivingPreferences instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static final String PREFS_NAME = "map_setting_selfdriving";

    /** 最后一次定位点相关的key **/
    public static final String KEY_LAST_LONGITUDE = "LAST_LONGITUDE";
    public static final String KEY_LAST_LATITUDE = "LAST_LATITUDE";

    /** 当前所在的城市的key **/
    public static final String KEY_CURRENT_CITY_ID = "CURRENT_CITY_ID";
    public static final String KEY_CURRENT_CITY_NAME = "CURRENT_CITY_NAME";

    /** 打开实时路况开关 **/
    public static final String KEY_OPEN_TRAFFIC_ROAD = "OPEN_TRAFFIC_ROAD";

    /** 上次参加热门活动的时间 **/
    public static final String KEY_LAST_JOIN_TIME = "old_self_driving_hotactivity_last_join";
    /** 上次热门活动弹框的时间 **/
    public static final String KEY_LAST_SHOW_TIME = "old_self_driving_hotactivity_last_show";
    /** 热门活动弹框次数 **/
    public static final String showTimesKey = "old_self_driving_hotactivity_show_times";

    // 是否用过语音助手
    public static final String SUFFIX_IS_USED_VOICE_ASSIST = "_IS_USED_VOICEASSIST";
    // 上次显示语音助手提示框的时间
    public static final String SUFFIX_LAST_SHOW_TIPS_TIME = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";
    // 上次显示语音助手引导的时间
    public static final String SUFFIX_LAST_SHOW_GUIDE_TIME = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";
    // 显示语音助手引导次数
    public static final String SUFFIX_SHOWED_GUIDE_TIMES = "_SHOWED_VOICEASSIST_GUIDE_TIMES";

    /**
     * Must be set before the voice-assistant getters and setters are used. While it is null, Java
     * string concatenation yields keys such as "null_IS_USED_VOICEASSIST"; a prefix of "u1" gives
     * "u1_IS_USED_VOICEASSIST".
     */
    public String userPrefix;

    /**
     * Uses the application context, so the cached instance keeps no reference to the context
     * passed in. One editor is created here and reused by every setter.
     */
    public SelfDrivingPreferences(Context context) {
        // MODE_PRIVATE 标识仅自己应用可以取值
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Double-checked creation: only the first call's context is used, and later calls ignore their
     * argument until release() clears the instance.
     */
    public static SelfDrivingPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (SelfDrivingPreferences.class) {
                if (instance == null) {
                    instance = new SelfDrivingPreferences(context);
                }
            }
        }
        return instance;
    }

    public void setUserPrefix(String userPrefix) {
        this.userPrefix = userPrefix;
    }

    public boolean isVoiceAssistUsed() {
        // After release() prefs is null, so this reports false without reading.
        return prefs != null ? prefs.getBoolean(userPrefix + SUFFIX_IS_USED_VOICE_ASSIST, false) : false;
    }

    public void setVoiceAssistUsed(boolean isUsed) {
        if (editor != null) {
            editor.putBoolean(userPrefix + SUFFIX_IS_USED_VOICE_ASSIST, isUsed);
            commit();
        }
    }

    public long getLastShowTipsTime() {
        return prefs != null ? prefs.getLong(userPrefix + SUFFIX_LAST_SHOW_TIPS_TIME, 0) : 0;
    }

    public void setLastShowTipsTime(long time) {
        if (editor != null) {
            editor.putLong(userPrefix + SUFFIX_LAST_SHOW_TIPS_TIME, time);
            commit();
        }
    }

    public long getLastShowGuideTime() {
        return prefs != null ? prefs.getLong(userPrefix + SUFFIX_LAST_SHOW_GUIDE_TIME, 0) : 0;
    }

    public void setLastShowGuideTime(long time) {
        if (editor != null) {
            editor.putLong(userPrefix + SUFFIX_LAST_SHOW_GUIDE_TIME, time);
            commit();
        }
    }

    public int getShowedGuideTimes() {
        return prefs != null ? prefs.getInt(userPrefix + SUFFIX_SHOWED_GUIDE_TIMES, 0) : 0;
    }

    public void setShowedGuideTimes(int times) {
        if (editor != null) {
            editor.putInt(userPrefix + SUFFIX_SHOWED_GUIDE_TIMES, times);
            commit();
        }
    }

    public long getLastJoinTime() {
        if (prefs != null) {
            // The key is rebuilt from the user ID on each call, so switching users switches the
            // stored value. For example, a user ID of 42 reads
            // "42old_self_driving_hotactivity_last_join".
            return prefs.getLong(DrivingParams.getInstance().getUserInfo().getUserId() + KEY_LAST_JOIN_TIME, 0);
        } else {
            return 0;
        }
    }

    public void setLastJoinTime(long time) {
        if (editor != null) {
            editor.putLong(DrivingParams.getInstance().getUserInfo().getUserId() + KEY_LAST_JOIN_TIME, time);
            commit();
        }
    }

    public long getLastShowTime() {
        if (prefs != null) {
            return prefs.getLong(DrivingParams.getInstance().getUserInfo().getUserId() + KEY_LAST_SHOW_TIME, 0);
        } else {
            return 0;
        }
    }

    public void setLastShowTime(long time) {
        if (editor != null) {
            editor.putLong(DrivingParams.getInstance().getUserInfo().getUserId() + KEY_LAST_SHOW_TIME, time);
            commit();
        }
    }

    public int getShowTimes() {
        if (prefs != null) {
            return prefs.getInt(DrivingParams.getInstance().getUserInfo().getUserId() + showTimesKey, 0);
        } else {
            return 0;
        }
    }

    public boolean isOpenTrafficRoad() {
        // Defaults to true both when nothing is stored and after prefs has been released.
        return prefs != null ? prefs.getBoolean(KEY_OPEN_TRAFFIC_ROAD, true) : true;
    }

    public void setOpenTrafficRoad(boolean isOpen) {
        if (editor != null) {
            editor.putBoolean(KEY_OPEN_TRAFFIC_ROAD, isOpen);
            commit();
        }
    }

    public void setShowTimes(int showTimes) {
        if (editor != null) {
            editor.putInt(DrivingParams.getInstance().getUserInfo().getUserId() + showTimesKey, showTimes);
            commit();
        }
    }

    public void setCityId(String cityId) {
        if (editor != null) {
            editor.putString(KEY_CURRENT_CITY_ID, cityId);
            commit();
        }
    }

    public void setCityName(String cityName) {
        if (editor != null) {
            editor.putString(KEY_CURRENT_CITY_NAME, cityName);
            commit();
        }
    }

    public String getCityId() {
        if (prefs != null) {
            // City values are shared by all users; the result is an empty string when unset.
            return prefs.getString(KEY_CURRENT_CITY_ID, "");
        } else {
            return "";
        }
    }

    public String getCityName() {
        if (prefs != null) {
            return prefs.getString(KEY_CURRENT_CITY_NAME, "");
        } else {
            return "";
        }
    }


    /**
     * Applies pending edits before dropping the editor. Objects still held by callers then return
     * defaults and ignore writes, while getInstance creates a new instance whose userPrefix is
     * null again.
     */
    public void release() {
        commit();
        editor = null;
        prefs = null;
        instance = null;
    }


    /**
     * apply() updates memory at once and writes to disk asynchronously, so no success result is
     * available. This does nothing once release() has nulled the editor.
     */
    public final void commit() {
        if (editor != null) {
            editor.apply();
        }
    }

}
