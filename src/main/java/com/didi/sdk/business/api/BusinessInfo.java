package com.didi.sdk.business.api;

import spi.ServiceProviderLoader;

/** Facts of the business the app runs as; the registered provider answers, else the defaults. */
public interface BusinessInfo {

    static BusinessInfo getInstance() {
        // A null from the loader falls back to Default, so getInstance never returns null.
        BusinessInfo info = ServiceProviderLoader.load(BusinessInfo.class).get();
        return info != null ? info : Default.INSTANCE;
    }

    /** The business (product) id. */
    default String getBusinessId() {
        // Providers that do not override this report "".
        return "";
    }

    /** The car level of the driver's current order or car. */
    default String getCarLevel() {
        return "";
    }

    /**
     * The getters from here on have no default, so every provider must answer them.
     */
    String getBizType();

    String getOriginId();

    String getPackageName();

    String getPlatformType();

    String getProductId();

    String getTerminalId();

    String getVersionCode();

    String getVersionName();

    String getClientType();

    String getMsgGateType();

    String getUaWithSuffix();

    String getChannel();

    boolean isHostBrandApp();

    int getAppTypeId();

    String getDefaultAppId();

    String getUaTag();

    String getUserAgent();

    int getUnionFlag();

    String getTrackerAppId();

    boolean isSpecialApp();

    String getWxKey();

    int getAboutLogo();

    boolean isUnionApp();

    String getPartnerKey();

    int getMainColor();

    int getClientTypeCode();

    boolean isUnionAppTwo();

    boolean isUnionAppOne();

    int getFirstColor();

    String getServerKey();

    String getProductKey();

    int getVersionFlag();

    String getApkName();

    String getApiHost();

    int getLauncherIcon();

    String getCompanyId();

    String getAppId();

    String getUaPrefix();

    String getAppSecret();

    String getAppIdString();

    boolean isDebuggable();

    /** The app's own answers, for lookups before any provider is registered. */
    final class Default extends serviceimpl.BusinessInfoImpl {
        /**
         * Created when Default is first used; every fallback shares it.
         */
        static final Default INSTANCE = new Default();
    }
}
