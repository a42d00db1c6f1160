/*
 * Builds the map of request headers that describes the app, device, city, SDK and marketing
 * source. buildHeaders switches to the application context, queries device and app details, and
 * writes the unKnow placeholder for each missing or empty value. The utm and channel headers are
 * added only when an ext info map is found, taken from the current view params first and the pay
 * params holder second. getHeaders resolves a context from the pay params holder, falling back to
 * the app context holder, before building.
 */
package q70;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didichuxing.omega.sdk.Omega;
import com.fin.pay.pay.FinPayManager;
import com.fin.pay.pay.IFinPayInitParam;
import com.fin.pay.pay.model.pay.FinPayViewParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import h70.InitParamHolder;
import m70.AppContextHolder;
import m70.PayParamsHolder;
import s40.DeviceInfo;

public class HeaderHelper {

    /**
     * Placeholder written for any header whose source value is null or empty.
     */
    public static final String UNKNOWN = "unKnow";
    public static final String PUBLIC_KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMHAsRuvpjDDPx59T+mQUlXizkSKW9qYhhf3cCW34jSx9mJfyh2kFVLJbKWZQfPMX+Wj3+C3oQudWGcmKSVnzIECAwEAAQ==";

    public static final String KEY_DIDI_PAY_SDK_GLOBAL_PARAMS = "gather_didi_pay";

    @Nullable
    public static String getOaid() {
        // Any exception from the SDK call is printed and turns into null, which buildHeaders
        // writes as the placeholder.
        String oaid = null;
        try {
            oaid = Omega.getOAID();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return oaid;
    }

    public static Map<String, String> buildHeaders(Context context) {
        // Each value below is swapped for the placeholder when empty, since a ConcurrentHashMap
        // rejects null values.
        final Map<String, String> headers = new ConcurrentHashMap<>();
        if (context == null) {
            // A null context gives an empty map instead of throwing.
            return headers;
        }
        // The lookups below use the application context rather than the one passed in.
        context = context.getApplicationContext();

        String appName = DeviceInfo.getAppName(context);
        headers.put("x-app-name", TextUtils.isEmpty(appName) ? UNKNOWN : appName);

        String oid = Omega.getOmegaId();
        headers.put("x-oid", TextUtils.isEmpty(oid) ? UNKNOWN : oid);

        String brand = DeviceInfo.getModel(context);
        headers.put("x-model", TextUtils.isEmpty(brand) ? UNKNOWN : brand);

        String systemVersion = DeviceInfo.getOsVersion(context);
        headers.put("x-os-version", TextUtils.isEmpty(systemVersion) ? UNKNOWN : systemVersion);

        String os = DeviceInfo.getOsType(context);
        headers.put("x-os-type", TextUtils.isEmpty(os) ? UNKNOWN : os);

        String version = DeviceInfo.getAppVersion(context);
        headers.put("x-app-version", TextUtils.isEmpty(version) ? UNKNOWN : version);

        String ip = DeviceInfo.getIpAddress(context);
        headers.put("x-real-ip", TextUtils.isEmpty(ip) ? UNKNOWN : ip);

        String ddfp = AppUtils.getDeviceId(context);
        headers.put("x-ddfp", TextUtils.isEmpty(ddfp) ? UNKNOWN : ddfp);

        String oaid = getOaid();
        headers.put("x-oaid", TextUtils.isEmpty(oaid) ? UNKNOWN : oaid);

        IFinPayInitParam initParam = InitParamHolder.getInitParam();
        // A missing init param or an empty city ID both give the placeholder.
        String cityId = initParam != null && !TextUtils.isEmpty(initParam.cityId()) ? initParam.cityId() : UNKNOWN;
        headers.put("x-city-id", cityId);

        String sdkVersion = "0.5.0";
        headers.put("x-sdk-version", TextUtils.isEmpty(sdkVersion) ? UNKNOWN : sdkVersion);

        Map<String, String> extInfo = getExtInfo();
        // Without any ext info map, the five utm and channel headers are left out entirely rather
        // than set to the placeholder.
        if (extInfo != null) {
            headers.put("x-utm-source", TextUtils.isEmpty(extInfo.get("utmSource")) ? UNKNOWN : extInfo.get("utmSource"));
            headers.put("x-utm-medium", TextUtils.isEmpty(extInfo.get("utmMedium")) ? UNKNOWN : extInfo.get("utmMedium"));
            headers.put("x-utm-campaign", TextUtils.isEmpty(extInfo.get("utmCampaign")) ? UNKNOWN : extInfo.get("utmCampaign"));
            headers.put("x-utm-content", TextUtils.isEmpty(extInfo.get("utmContent")) ? UNKNOWN : extInfo.get("utmContent"));
            headers.put("x-channel-id", TextUtils.isEmpty(extInfo.get("channelId")) ? UNKNOWN : extInfo.get("channelId"));
        }

        return headers;
    }

    @Nullable
    public static Map<String, String> getExtInfo() {
        FinPayViewParams finPayViewParams = FinPayManager.getInstance().getViewParams();
        // View params are used only when both they and their extInfo are non-null. Otherwise the
        // holder's map is returned, and that map can be null.
        return finPayViewParams != null && finPayViewParams.extInfo != null ?
                finPayViewParams.extInfo : PayParamsHolder.getInstance().getExtInfo();
    }

    @Nullable
    public static Context getContext() {
        // Prefers the context stored with the pay params and falls back to the app context holder;
        // the result is null if neither has one.
        Context context = PayParamsHolder.getInstance().getContext();
        if (context == null) {
            context = AppContextHolder.getInstance().getContext();
        }
        return context;
    }

    public static boolean fetchInProgress;
    public static final long FETCH_INTERVAL_MS = 3 * 60 * 1000;
    public static long lastFetchTime;

    public static Map<String, String> getHeaders() {
        // Builds a fresh map on each call; with no context available, the result is empty.
        return buildHeaders(getContext());
    }
}
