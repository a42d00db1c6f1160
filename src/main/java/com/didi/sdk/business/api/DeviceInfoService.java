package com.didi.sdk.business.api;

import java.util.Locale;

/** The device and app facts the business code reports: ids, version, language, address. */
public interface DeviceInfoService {
    String getDeviceId();

    String getLanguage();

    String getAndroidId();

    String getAppVersion();

    /**
     * The locale as an object, beside the string forms from getLanguage and getCurrentLanguage.
     */
    Locale getLocale();

    String getCurrentLanguage();

    String getInstallId();

    String getIpAddress();

    String getSessionId();
}
