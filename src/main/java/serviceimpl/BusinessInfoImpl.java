/*
 * Supplies the app's identity, version, user-agent and branding values to the business SDK as its
 * BusinessInfo provider. Most getters pass through to AppConfig, ProductConfig, PackageHolder or
 * AppEnv, and a few return fixed literals. The union-app checks compare the running package name
 * with two constant package names, and their result feeds both getUnionFlag and the suffix of
 * getUaWithSuffix. The main color, the first color and most of the user-agent string are computed
 * on first use and kept in instance fields for later calls.
 */
package serviceimpl;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appconfig.AppConfig;
import appinfo.PackageHolder;

import com.didi.sdk.business.api.AppEnv;
import com.didi.sdk.business.api.BusinessInfo;
import com.didi.sdk.business.api.ExperimentManager;
import com.didi.sdk.business.api.HostInfo;
import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.business.api.ProductConfig;
import com.didi.sdk.tools.utils.AppVersionUtils;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.util.SystemUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.util.DeviceUtil;

import spi.ProvidedService;

@ProvidedService(BusinessInfo.class)
public class BusinessInfoImpl implements BusinessInfo {

    /**
     * Matched exactly against PackageHolder.getPackageName() by isUnionAppTwo.
     */
    public static final String UNION_APP_TWO_PACKAGE = "com.example.uniontwo.driver";
    /**
     * Matched exactly against PackageHolder.getPackageName() by isUnionAppOne.
     */
    public static final String UNION_APP_ONE_PACKAGE = "com.example.unionone.driver";
    /**
     * Returned by getDefaultAppId only while AppConfig.isCompanyEnabled() is true.
     */
    public static final String DEFAULT_APP_ID = "2010000001";
    /**
     * Zero means "not loaded yet", so a color resource that resolves to 0 is looked up again on
     * every call.
     */
    public int primaryColorCache = 0;
    public int firstColorCache = 0;
    /**
     * Holds the user agent without the passport channel part; null or empty triggers a rebuild in
     * getUserAgent.
     */
    public String userAgentCache = null;

    @Override
    public String getBizType() {
        return AppConfig.getBizType();
    }

    @Override
    public String getOriginId() {
        return "";
    }

    @NonNull
    @Override
    public String getPackageName() {
        return PackageHolder.getPackageName();
    }

    @Override
    public String getPlatformType() {
        // Fixed platform type code, returned as text.
        return "2";
    }

    @Override
    public String getProductId() {
        return ProductConfig.getInstance().getBusinessId();
    }

    @Override
    public String getTerminalId() {
        return "";
    }

    @Override
    public String getVersionCode() {
        // The numeric version code is turned into a String by concatenating it with "".
        return AppVersionUtils.VersionHelper.getVersionCode(AppEnv.getInstance().getAppContext()) + "";
    }

    @Override
    public String getVersionName() {
        return AppVersionUtils.VersionHelper.getVersionName(AppEnv.getInstance().getAppContext());
    }

    @Override
    public String getClientType() {
        // Parsed back into an int by getClientTypeCode.
        return "5";
    }

    @NonNull
    @Override
    public String getMsgGateType() {
        return AppConfig.getMsgGateTypeValue();
    }

    @Override
    public String getUaWithSuffix() {
        // Holds the trailing suffix rather than an id: "_union_app" for either union package,
        // otherwise empty.
        String appId = isUnionApp() ? "_union_app" : "";
        String deviceUA = DeviceUtil.getDeviceUa(AppEnv.getInstance().getAppContext());
        // When this experiment switch is on, the company id is spliced into the device UA by
        // appendSdkSuffix.
        if (ExperimentManager.getInstance().getSwitch("hhdriver_ua_rule_change", true).isOn()) {
            deviceUA = appendSdkSuffix(deviceUA);
        }
        // Result is prefix + device UA + suffix, e.g. "mvpdriver/Android" + deviceUA +
        // "_union_app" inside a union app.
        return getUaPrefix() + deviceUA + appId;
    }

    @Override
    public String getChannel() {
        return AppConfig.getChannel();
    }

    @Override
    public boolean isHostBrandApp() {
        // True only when the host reports this exact package name.
        return "com.example.hostbrand.driver".equals(HostInfo.getInstance().getPackageName());
    }

    @Override
    public int getAppTypeId() {
        return AppConfig.getAppTypeId();
    }

    @Override
    public String getDefaultAppId() {
        // Outside company mode the default app id is the empty string.
        if (AppConfig.isCompanyEnabled()) {
            return DEFAULT_APP_ID;
        }
        return "";
    }

    @Override
    public String getUaTag() {
        return AppConfig.getUaTag();
    }

    @Nullable
    @Override
    public String getUserAgent() {
        // Built once in the form
        // versionName(versionCode)-channel-sdkVersion-buildId-bizType(..)-appId(..)-companyId(..)-msgGateType(..)-wxKey(..);
        // later changes to these config values are not reflected.
        if (TextUtil.isEmpty(userAgentCache)) {
            userAgentCache = getVersionName() + "(" + getVersionCode() + ")" + "-" +
                AppConfig.getChannel() + "-" + AppConfig.getSdkVersion() + "-" + AppConfig.getBuildId() +
                "-bizType(" + AppConfig.getBizType() + ")" +
                "-appId(" + AppConfig.getAppId() + ")" +
                "-companyId(" + AppConfig.getCompanyId() + ")" +
                "-msgGateType(" + AppConfig.getMsgGateType() + ")" +
                "-wxKey(" + AppConfig.getWxKey() + ")";
        }
        // The passport channel is read on every call and appended after the cached part, so it can
        // change without rebuilding the cache.
        return userAgentCache + "-passportChannel(" + SystemUtil.getChannelId() + ")";
    }

    @Override
    public int getUnionFlag() {
        // 1 for either union package, 0 otherwise.
        return isUnionApp() ? 1 : 0;
    }

    @Override
    public String getTrackerAppId() {
        return OmegaTracker.getInstance().getTrackerAppId();
    }

    @Override
    public boolean isSpecialApp() {
        // Special-app status depends only on the app id being exactly "130001".
        return "130001".equals(AppConfig.getAppId());
    }

    @Override
    public String getWxKey() {
        return AppConfig.getWxKey();
    }

    @Override
    public int getAboutLogo() {
        return R.drawable.ic_about_us_logo;
    }

    @Override
    public boolean isUnionApp() {
        return isUnionAppOne() || isUnionAppTwo();
    }

    @Override
    public String getPartnerKey() {
        return AppConfig.getPartnerKey();
    }

    @Override
    public int getMainColor() {
        // Resolved from resources on the first call, then served from the cache field.
        if (primaryColorCache == 0) {
            primaryColorCache =
                    AppEnv.getInstance().getAppContext().getResources().getColor(R.color.main_color);
        }
        return primaryColorCache;
    }

    @Override
    public int getClientTypeCode() {
        try {
            // getClientType returns "5" here, so this yields 5; the catch yields 0 if the text is
            // not a number.
            return Integer.parseInt(getClientType());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean isUnionAppTwo() {
        return UNION_APP_TWO_PACKAGE.equals(PackageHolder.getPackageName());
    }

    @Override
    public boolean isUnionAppOne() {
        return UNION_APP_ONE_PACKAGE.equals(PackageHolder.getPackageName());
    }

    @Override
    public int getFirstColor() {
        // Same lazy caching as getMainColor, but for R.color.first_color.
        if (firstColorCache == 0) {
            firstColorCache =
                    AppEnv.getInstance().getAppContext().getResources().getColor(R.color.first_color);
        }
        return firstColorCache;
    }

    /**
     * Puts the company id after the first "_didigsui_" marker, e.g. "x_didigsui_y" with company id
     * "77" becomes "x_didigsui_77_y"; the input is returned unchanged when either value is empty
     * or the marker is absent.
     */
    public final String appendSdkSuffix(String originStr) {
        String companyId = getCompanyId();
        if (TextUtil.isEmpty(originStr) || TextUtil.isEmpty(companyId)) {
            return originStr;
        }
        return originStr.replaceFirst("_didigsui_", "_didigsui_" + companyId + "_");
    }

    @NonNull
    @Override
    public String getServerKey() {
        return AppConfig.getServerKey();
    }

    @Override
    public String getProductKey() {
        return ProductConfig.getInstance().getProductKey();
    }

    @Override
    public int getVersionFlag() {
        return AppConfig.getVersionFlag();
    }

    @Override
    public String getApkName() {
        return AppConfig.getApkName();
    }

    @Override
    public String getApiHost() {
        return AppConfig.getApiHost();
    }

    @Override
    @DrawableRes
    public int getLauncherIcon() {
        return R.drawable.ic_launcher;
    }

    @NonNull
    @Override
    public String getCompanyId() {
        return AppConfig.getCompanyId();
    }

    @Override
    public String getAppId() {
        return AppConfig.getAppId();
    }

    @Override
    public String getUaPrefix() {
        // Prefix placed in front of the device UA by getUaWithSuffix.
        return "mvpdriver/Android";
    }

    @NonNull
    @Override
    public String getAppSecret() {
        return AppConfig.getAppSecret();
    }

    @Override
    public String getAppIdString() {
        // Read from the APP_ID string resource, separate from the value AppConfig.getAppId()
        // returns.
        return AppEnv.getInstance().getAppContext().getString(R.string.APP_ID);
    }

    @Override
    public boolean isDebuggable() {
        return HHDriverApplication.getApplicationContext().isDebuggable();
    }
}
