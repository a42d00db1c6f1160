package com.didi.sdk.business.api;

import spi.ServiceProviderLoader;

/** Facts of the business the app runs as; the registered provider answers, else the defaults. */
public interface BusinessInfo {

    static BusinessInfo getInstance() {
        BusinessInfo info = ServiceProviderLoader.load(BusinessInfo.class).get();
        return info != null ? info : Default.INSTANCE;
    }

    /** The business (product) id. */
    default String getBusinessId() {
        return "";
    }

    /** The car level of the driver's current order or car. */
    default String getCarLevel() {
        return "";
    }

    final class Default implements BusinessInfo {
        static final Default INSTANCE = new Default();
    }
}
