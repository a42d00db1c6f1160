package com.didi.sdk.business.api;

import appconfig.AppConfig;

/** The product the app runs as, from the app's settings. */
public final class ProductConfig {
    private static final ProductConfig INSTANCE = new ProductConfig();

    private ProductConfig() {
    }

    public static ProductConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Read from AppConfig on every call; nothing is cached here.
     */
    public String getBusinessId() {
        return AppConfig.getBusinessId();
    }

    public String getProductKey() {
        return AppConfig.getProductKey();
    }
}
