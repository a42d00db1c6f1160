/*
 * Answers device and app identity queries for the device info service. Each call goes to a single
 * helper, and the application context from BusinessContext is passed wherever that helper needs
 * one. The class holds no state, so every value is read from its source on each call.
 */
package z80;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.business.api.DeviceInfoService;
import com.didi.sdk.tools.utils.DeviceUtil;
import com.didi.sdk.foundation.tools.AppUtils;
import com.peltelin.driver.other.lang.LanguageManager;

import deviceinfo.DeviceIdentity;

import java.util.Locale;

@registry.ServiceImpl({DeviceInfoService.class})
public class DeviceInfoProvider implements DeviceInfoService {
    @Override // com.didi.sdk.business.api.DeviceInfoService
    public String getDeviceId() {
        return DeviceIdentity.getDeviceId(BusinessContext.getInstance().getAppContext());
    }

    @Override // com.didi.sdk.business.api.DeviceInfoService
    public String getLanguage() {
        // getLanguage and getCurrentLanguage read the same LanguageManager value. Only the
        // Nullable annotation differs between them.
        return LanguageManager.getInstance().getLanguage();
    }

    @Override // com.didi.sdk.business.api.DeviceInfoService
    @Nullable
    public String getAndroidId() {
        return DeviceUtil.getAndroidId(BusinessContext.getInstance().getAppContext());
    }

    @Override // com.didi.sdk.business.api.DeviceInfoService
    public String getAppVersion() {
        return s40.DeviceInfo.getAppVersion(BusinessContext.getInstance().getAppContext());
    }

    @Override // com.didi.sdk.business.api.DeviceInfoService
    @Nullable
    public Locale getLocale() {
        return LanguageManager.getInstance().getLocale();
    }

    @Override // com.didi.sdk.business.api.DeviceInfoService
    @Nullable
    public String getCurrentLanguage() {
        return LanguageManager.getInstance().getLanguage();
    }

    @Override // com.didi.sdk.business.api.DeviceInfoService
    public String getInstallId() {
        return DeviceIdentity.getInstallId(BusinessContext.getInstance().getAppContext());
    }

    @Override // com.didi.sdk.business.api.DeviceInfoService
    public String getIpAddress() {
        // The IP address and session id lookups take no context, unlike the other lookups.
        return AppUtils.getLocalIpAddress();
    }

    @Override // com.didi.sdk.business.api.DeviceInfoService
    public String getSessionId() {
        return DeviceIdentity.getSessionId();
    }
}
