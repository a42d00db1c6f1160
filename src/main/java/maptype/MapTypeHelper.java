/*
 * Picks which MapVendor to render for the running app, mainly from its package name, and reads a
 * few feature switches from Apollo toggles. getMapVendor resolves the package name from the
 * application context, applies a fixed per-package mapping, consults remote toggles for the driver
 * and provider packages, and otherwise falls back to the caller's preference, or DIDI when that is
 * null. shouldShowGoogleTile and getNaviFeature likewise combine the package name or a toggle with
 * a fixed default. Every method is static and the class holds only constant fields.
 */
package maptype;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import com.peltelin.driver.util.SystemUtil;

public class MapTypeHelper {
    public static final String VENDOR_TENCENT = "tencent";
    public static final String PASSENGER_PACKAGE = "com.sdu.didi.psnger";
    public static final String PARAM_NAVI_FEATURE = "NAVI_FEATURE";
    public static final String GLOBAL_KEYWORD = "didiglobal";
    public static final String TOGGLE_NAVI_FEATURE = "didimap_android_hwi_navi_feature_toggle";
    public static final String DRIVER_PACKAGE = "com.sdu.didi.gsui";
    public static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
    public static final String PAX_PACKAGE = "com.app99.pax";
    public static final String TOGGLE_SHOW_GOOGLE_TILE = "hawaii_show_google_tile_toggle";
    public static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    public static final String TOGGLE_PASSENGER_MAP_TYPE = "didimap_android_passenger_maptype_toggle";
    public static final String DRIVER_JP_PACKAGE = "com.sdu.didi.gsui.jp";
    public static final String PARAM_MAP_TYPE = "map_type";
    public static final String DRIVER_HK_PACKAGE = "com.sdu.didi.gsui.hk";
    public static final String SHARE_TRACK_PACKAGE = "com.didi.sharetrack";
    public static final String TOGGLE_NEW_MAP_TYPE = "didimap_android_new_map_type_toggle";
    public static final String TOGGLE_PASSENGER_NEW_MAP_TYPE = "didimap_android_psger_new_maptype_toggle";
    public static final String DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";
    public static final String GLOBAL_DRIVER_PACKAGE = "com.didiglobal.driver";
    public static final String GLOBAL_DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";
    public static final String DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";
    public static final String DRIVER_TW_PACKAGE = "com.sdu.didi.gsui.tw";
    public static final String TOGGLE_NAVI_VOICE = "didimap_android_hwi_navi_bobao_toggle";
    public static final String VENDOR_IN_HOUSE = "didi";
    public static final String PAX_DRIVER_PACKAGE = "com.app99.driver";
    public static final String TOGGLE_SOFA_DRIVER_MAP = "sofa_driver_didi_map";
    public static final String TOGGLE_MAP_TYPE = "didimap_android_map_type_toggle";
    public static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
    public static final String PROVIDER_PACKAGE = "com.didichuxing.provider";

    /**
     * Unconditionally reports true; it reads no toggle and no context.
     */
    public static boolean isEnabled() {
        return true;
    }


    /**
     * The toggle name here is the same literal as TOGGLE_MAP_TYPE; the toggle's allow() is the
     * whole result.
     */
    public static boolean isMapTypeToggleOn() {
        return Apollo.getToggle("didimap_android_map_type_toggle").allow();
    }

    public static MapVendor getMapVendor(MapVendor preferMapType, Context context) {
        // Stays empty when the context or its application context is null, so no package check
        // below matches and the method reaches the preference fallback.
        String packageName = "";

        if (null != context && null != context.getApplicationContext()) {
            packageName = SystemUtil.getPackageName(context.getApplicationContext());
        }

        // 乘客端包名
        if (packageName.equals(PASSENGER_PACKAGE)) {
            // 如果外部要求渲染google
            if (preferMapType == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            } else if (preferMapType == MapVendor.DMAP_ONLY) {
                // For the passenger package every preference other than GOOGLE, including
                // DMAP_ONLY and null, resolves to DIDI.
                return MapVendor.DIDI;
            } else {
                return MapVendor.DIDI;
            }
        }
        // 司机端包名
        else if (packageName.equals(DRIVER_PACKAGE)) {
            // The driver package ignores preferMapType entirely; this remote toggle alone chooses
            // TENCENT or DIDI.
            boolean useTencent = Apollo.getToggle("didimap_android_new_map_type_toggle")
                    .allow();
            if (useTencent) {
                return MapVendor.TENCENT;
            } else {
                return MapVendor.DIDI;
            }
        }
        else if (PROVIDER_PACKAGE.equals(packageName)) {
            // When this toggle is off the branch returns nothing, so the provider package falls
            // through to the caller's preference.
            IToggle toggle = Apollo.getToggle(TOGGLE_SOFA_DRIVER_MAP);
            if (toggle.allow()) {
                return MapVendor.DIDI;
            }
        } else {
            // 其他应用按包名选择
            if (PAX_PACKAGE.equals(packageName)) {
                return MapVendor.GOOGLE;
            } else if (PAX_DRIVER_PACKAGE.equals(packageName)) {
                return MapVendor.GOOGLE;
            } else if (DRIVER_TW_PACKAGE.equals(packageName)) {
                return MapVendor.GOOGLE;
            } else if (DEMO_PACKAGE.equals(packageName)) {
                return MapVendor.DIDI;
            } else if (DRIVER_JP_PACKAGE.equals(packageName)) {
                return MapVendor.GOOGLE;
            } else if (DRIVER_HK_PACKAGE.equals(packageName)) {
                return MapVendor.DIDI;
            } else if (DEMO_PACKAGE.equals(packageName)) {
                return MapVendor.DIDI;
            } else if (DEMO_TW_PACKAGE.equals(packageName)) {
                return MapVendor.GOOGLE;
            } else if (DEMO_JP_PACKAGE.equals(packageName)) {
                return MapVendor.GOOGLE;
            } else if (DEMO_HK_PACKAGE.equals(packageName)) {
                return MapVendor.DIDI;
            } else if (GLOBAL_DRIVER_PACKAGE.equals(packageName)) {
                return MapVendor.GOOGLE;
            } else if (DEMO_GLOBAL_PACKAGE.equals(packageName)) {
                return MapVendor.GOOGLE;
            } else if (GLOBAL_DRIVER_AU_PACKAGE.equals(packageName)) {
                return MapVendor.GOOGLE;
            } else if (packageName.indexOf(GLOBAL_KEYWORD) > 0) {
                return MapVendor.GOOGLE;
            } else if (SHARE_TRACK_PACKAGE.equals(packageName)) {
                return MapVendor.DIDI;
            }
        }
        // Reached by unmapped packages, an empty package name and the provider package with its
        // toggle off: the caller's preference wins, with DIDI when none is given.
        if (preferMapType == null) {
            return MapVendor.DIDI;
        } else {
            return preferMapType;
        }
    }

    /**
     * True only for the passenger package and only when the toggle allows it; a null context, a
     * null application context or any other package gives false.
     */
    public static boolean shouldShowGoogleTile(Context context) {
        if (null == context) {
            return false;
        }
        String packageName = "";

        if (null != context.getApplicationContext()) {
            packageName = SystemUtil.getPackageName(context.getApplicationContext());
        }
        if (!packageName.equals(PASSENGER_PACKAGE)) {
            return false;
        }
        return Apollo.getToggle("hawaii_show_google_tile_toggle", true).allow();
    }

    /**
     * Returns the experiment's NAVI_FEATURE parameter when the toggle allows it; an off toggle and
     * a missing parameter both yield an empty string.
     */
    public static String getNaviFeature() {
        String result = "";
        IToggle toggle = Apollo.getToggle(TOGGLE_NAVI_FEATURE);
        if (toggle.allow()) {
            result = toggle.getExperiment().getParam(PARAM_NAVI_FEATURE, "");
        }
        return result;
    }
}
