/*
 * Registered as the ConfigServiceProvider. Listener and holder calls go to its own
 * BizServerConfigManager, callback info goes to CommonApiCallbackConfig, device info comes from
 * DeviceInfo, and a ConfigService is kept in a field.
 */
package com.didi.sdk.business.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ConfigService;
import com.didi.sdk.business.api.ConfigServiceProvider;

import device.DeviceInfo;

/**
 * 配置服务组件
 */
@spi.ServiceProvider(ConfigServiceProvider.class)
public class ConfigServiceProviderImpl implements ConfigServiceProvider {
    public final BizServerConfigManager configManager = new BizServerConfigManager();
    public ConfigService configService;

    @Override
    public void addListener(final ConfigHolder.Listener listener) {
        configManager.addListener(listener);
    }

    @Override
    public void removeListener(ConfigHolder.Listener listener) {
        configManager.removeListener(listener);
    }

    @Override
    @NonNull
    public ConfigHolder getConfigHolder() {
        return configManager.getConfigHolder();
    }

    @Override
    public void setApiCallbackInfo(ApiCallbackInfo apiCallbackInfo) {
        // The value goes to a static setter and is not kept on this instance.
        CommonApiCallbackConfig.setApiCallbackInfo(apiCallbackInfo);
    }

    @Override
    public String getDeviceInfo() {
        return DeviceInfo.getDeviceInfo();
    }

    @Override
    public String getTag() {
        return "";
    }

    @Override
    public void setConfigService(ConfigService configService) {
        this.configService = configService;
    }

    @Override
    @Nullable
    public ConfigService getConfigService() {
        return configService;
    }
}
