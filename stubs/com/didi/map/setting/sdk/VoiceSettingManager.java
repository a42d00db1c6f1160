package com.didi.map.setting.sdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the map-setting SDK's voice settings: one config per business type; the voice
 * assistant is off until the host allows it.
 */
public final class VoiceSettingManager {
    private static final VoiceSettingManager INSTANCE = new VoiceSettingManager();
    private final Map<Integer, Config> configs = new ConcurrentHashMap<>();

    public static VoiceSettingManager getInstance(Context context) {
        return INSTANCE;
    }

    public Config getConfig(int bizType) {
        Config c = configs.get(bizType);
        if (c == null) {
            c = new Config();
            configs.put(bizType, c);
        }
        return c;
    }

    public static final class Config {
        private volatile boolean allowVoiceAssist;

        public boolean isAllowVoiceAssist() {
            return allowVoiceAssist;
        }

        public void setAllowVoiceAssist(boolean allow) {
            allowVoiceAssist = allow;
        }
    }
}
