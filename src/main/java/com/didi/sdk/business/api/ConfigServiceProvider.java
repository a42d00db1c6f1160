/*
 * Declares no behavior itself: callers register ConfigHolder listeners, read the holder, its
 * device info and tag, and store a ConfigService and callback info.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.business.config.ApiCallbackInfo;
import com.didi.sdk.business.config.ConfigHolder;

/** The business configuration, as the service registry hands it out. */
public interface ConfigServiceProvider {
    void addListener(ConfigHolder.Listener listener);

    void removeListener(ConfigHolder.Listener listener);

    ConfigHolder getConfigHolder();

    void setApiCallbackInfo(ApiCallbackInfo apiCallbackInfo);

    String getDeviceInfo();

    String getTag();

    void setConfigService(ConfigService configService);

    ConfigService getConfigService();
}
