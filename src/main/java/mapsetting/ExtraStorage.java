/*
 * Provides map settings for one business type. The constructor binds preferences and callbacks to
 * the application context and that type, and the query methods here forward to those preferences.
 * addExtraDriverInfo cleans its text fields, updates or creates the driver info, stores it and
 * then calls save. openSettings chooses between two settings screens, and StorageKey treats keys
 * with the same business type as one key.
 */
package mapsetting;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.BaseMapSettingStorage;
import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.MapSettingSelectedActivity;
import com.didi.map.setting.sdk.SettingLog;
import com.didi.map.setting.sdk.SettingPreferences;

import callbacks.MapSettingCallbacks;
import driverinfo.ExtraDriverInfo;

public class ExtraStorage extends BaseMapSettingStorage implements MapSettingApi {

    public static final String TAG = "ExtraStorage";

    public int bizType;

    public ExtraStorage(Context context, int type) {
        // The application context is kept rather than the caller's, so this object does not hold
        // on to an activity; preferences and callbacks are built from it, so it is set first.
        this.context = context.getApplicationContext();
        bizType = type;
        preferences = new SettingPreferences(this.context, bizType);
        callbacks = new MapSettingCallbacks(this.context, bizType, true);
    }

    @Override
    public boolean isFeatureEnabled(int featureType) {
        // Without preferences every query falls back: false here and in isTypeSupported, 0 in the
        // two type getters.
        if (preferences != null) {
            return preferences.isFeatureEnabled(featureType, getMode());
        }
        return false;
    }

    @Override
    public boolean isTypeSupported(int typeVoice) {
        if (preferences != null) {
            return preferences.isTypeSupported(typeVoice);
        }
        return false;
    }

    public void setExtraStorage(ExtraDriverInfo extraStorage) {
        extraDriverInfo = extraStorage;
    }

    @Override
    public void addExtraDriverInfo(String uid, int productId, String phone, String token, int cityId, String appVersion) {

        // Null phone, token and app version become empty strings after a log line; uid is passed
        // on unchecked.
        if (null == phone) {
            SettingLog.log("ExtraStorage", "addExtraDriverInfo phone == null");
            phone = "";
        }
        if (null == token) {
            SettingLog.log("ExtraStorage", "addExtraDriverInfo token == null");
            token = "";
        }

        if (null == appVersion) {
            SettingLog.log("ExtraStorage", "addExtraDriverInfo appVersion == null");
            appVersion = "";
        }

        // An existing info object is updated in place; it is set again and saved only after
        // setDriverInfo has filled it.
        ExtraDriverInfo extra = getExtraDriverInfo();
        if (extra == null) {
            extra = new ExtraDriverInfo();
        }
        extra.setDriverInfo(uid, productId, phone, token, cityId, appVersion);
        setExtraStorage(extra);
        save();
    }

    @Override
    public void openSettings(Context context, int continueNavigate) {
        // Both screens cast the context to FragmentActivity, so callers must pass one.
        if (context == null) return;
        // Only the value 1 opens the selected screen; 0, 2 or any other value opens the navigation
        // screen.
        if (1 == continueNavigate) {
            MapSettingSelectedActivity.launch((FragmentActivity) context, true, "home", true, bizType);
        } else
            MapSettingNavigationActivity.launch((FragmentActivity) context, "home", true, bizType, false);
    }

    @Override
    public int getStoredType() {
        if (preferences != null) {
            return preferences.getStoredType();
        }
        return 0;
    }

    @Override
    public int getCurrentType() {
        if (preferences != null) {
            return preferences.getType(getMode());
        }
        return 0;
    }

    public static class StorageKey {
        public int bizType;
        public int storageType;

        // Only bizType identifies a key
        @Override
        public boolean equals(@Nullable Object o) {
            return o != null && o instanceof StorageKey
                    && ((StorageKey) o).bizType == bizType;
        }

        /**
         * Equal keys must share a hash, so the hash is bizType alone: keys with bizType 3 and
         * storageType 1 or 2 are equal and both hash to 3.
         */
        @Override
        public int hashCode() {
            return bizType;
        }
    }
}
