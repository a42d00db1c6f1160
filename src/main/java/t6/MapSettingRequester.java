/*
 * Declares the contract for fetching, saving and resetting map settings, each call receiving the
 * MapSetting and its storage.
 */
package t6;

import com.didi.map.setting.sdk.MapSetting;
import com.didi.map.setting.sdk.business.data.MapSettingData;

import callbacks.MapSettingCallbacks;
import s6.MapSettingStorage;

public interface MapSettingRequester {

    /**
     * The result is delivered through the callback instead of being returned.
     */
    void getSettings(MapSetting mapSetting, MapSettingStorage storage,
                     MapSettingCallbacks.SettingsResult callback);

    void setSettings(MapSetting mapSetting, MapSettingStorage storage,
                     MapSettingData settingData);

    void resetSettings(MapSetting mapSetting, MapSettingStorage storage);

}
