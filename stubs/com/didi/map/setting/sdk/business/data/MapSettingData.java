package com.didi.map.setting.sdk.business.data;

/** Stand-in for the map-setting SDK's settings record (type only). */
public class MapSettingData {
}
