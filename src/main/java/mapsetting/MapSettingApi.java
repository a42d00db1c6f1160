/*
 * Declares the operations of a map settings store. These cover loading, saving, applying and
 * reloading whole setting data objects, with default and cached copies. They also cover checks and
 * setters for features and flags such as voice, highway avoidance, night, safe and test mode, plus
 * driver identity and extra driver info, and opening the settings screens. ExtraStorage in the
 * same package declares that it implements it.
 */
package mapsetting;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import callbacks.MapSettingCallbacks;
import driverinfo.ExtraDriverInfo;

public interface MapSettingApi {

    void saveSettingData(MapSettingData data);

    boolean isLoaded();

    boolean isTypeEnabled(int type);

    String getSettingsName();

    void setLabel(String label);

    boolean isSettingEnabled();

    boolean isNavigationEnabled();

    void setAutoZoom(boolean zoom);

    MapSettingData getSettingData();

    boolean isFeatureAvailable(int featureType);

    boolean isVoiceEnabled();

    boolean isAvoidHighway();

    void setNightMode(boolean night);

    void updateSettingData(MapSettingData data);

    void setDefaultValue();

    boolean isVoiceLanguageSupported(int typeVoice);

    /**
     * In ExtraStorage the answer depends on both the feature and the current mode read through
     * getMode, and is false when no preferences exist.
     */
    boolean isFeatureEnabled(int featureType);

    boolean isTypeSupported(int typeVoice);

    /**
     * 添加司机额外信息
     */
    void addExtraDriverInfo(String uid, int productId, String phone, String token, int cityId, String appVersion);

    int getMapType();

    String queryByPhone(String phone);

    void setRecommendState(boolean recommendState);

    int getPriority();

    boolean isSwitchOn(int type);

    boolean isOpenVoiceAndHighWay();

    /**
     * The try-set methods return a boolean, while the plain setters such as setShowLimit and
     * setNightMode return nothing.
     */
    boolean trySetAvoidHighway(boolean began);

    void setTestMode(boolean test);

    void setCarResume(boolean isCarResume);

    boolean isNetConnectEnabled();

    /**
     * May return null; addExtraDriverInfo in ExtraStorage then creates a fresh object instead of
     * failing.
     */
    ExtraDriverInfo getExtraDriverInfo();

    int getVoiceType();

    String getSettingsJson();

    boolean trySetSameRoute(boolean isSameRoute);

    void setRecommendShown(boolean recommendState);

    int getNavigationType();

    void requestSettings(MapSettingCallbacks.SettingsResult settingsResult);

    boolean isNightMode();

    void applySettingData(MapSettingData data);

    boolean isAutoZoom();

    /**
     * In ExtraStorage a continueNavigate of 1 opens one screen and every other value opens the
     * other.
     */
    void openSettings(Context context, int continueNavigate);

    boolean isShowLimit();

    boolean trySetShowLimit(boolean show);

    void setShowLimit(boolean show);

    void reload();

    boolean isSafeMode();

    int getStoredType();

    boolean isRecommendEnabled();

    boolean isCarResume();

    boolean isSameRoute();

    boolean isTestMode();

    MapSettingData getDefaultSettingData();

    boolean isTrafficEnabled();

    boolean isDefaultSetting();

    /**
     * Unlike getStoredType, ExtraStorage computes this value from the current mode.
     */
    int getCurrentType();

    MapSettingData getCachedSettingData();

    boolean isItemSelected(int type);

    boolean isFirstLaunch();

    String getUserId();

    boolean trySetSafeMode(boolean inSafetyDriveMode);

    void setUserId(String userId);

    int getThemeType();
}
