package setting;

import lorreza.ResourceInterceptor;

/** The offline-package part: the app it serves and which URLs it holds. */
public interface PelreLorSetting {
    String getAppId();

    int getVersionCode();

    String getAppName();

    String getSdkVersion();

    boolean isOfflineUrl(String url);

    ResourceInterceptor getOfflineInterceptor();
}
