package com.didi.map.setting.sdk;

/** Stand-in for the map-setting SDK's entry object (type only). */
public class MapSetting {
}
