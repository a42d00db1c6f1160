/*
 * Map-level and feature switches backed by remote Apollo toggles. Each getter reads a named toggle
 * and, when allow() is true, reads a named experiment parameter. Otherwise it returns the fixed
 * defaults below: zoom 14 for minimum levels, 17 for homepage best view, 18 for pickup
 * confirmation, and 0.05 for adsorb rate. Two switches read parameters from a shared toggle
 * without checking allow(). The rest return allow() directly.
 */
package departure;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 地图层级配置
 */
public class MapLevelConfig {

    public static final String TAG = "hundredtwentynineqfpiimp";

    public static final String TOGGLE_KF_HOMEPAGE_BESTVIEW = "kf_homepage_bestview_maplevel_AB";
    public static final float DEFAULT_MIN_LEVEL = 14.0f;
    public static final String KEY_MIN_MAPLEVEL = "min_maplevel";
    public static final String TOGGLE_CONFIRMSTART_BESTVIEW = "map_confirmstart_bestview_maplevel_android";
    public static final float DEFAULT_CONFIRM_LEVEL = 18.0f;
    public static final String KEY_NORMAL_MAPLEVEL = "normal_maplevel";

    public static final String TOGGLE_HOMEPAGE_BESTVIEW = "map_homepage_bestview_maplevel_android";
    public static final float DEFAULT_LEVEL_VAL = 17.0f;
    public static final String KEY_MIN_MAPLEVEL_WIDGET = "min_maplevel_widget";
    public static final String KEY_NORMAL_MAPLEVEL_WIDGET = "normal_maplevel_widget";
    /**
     * This is returned when the drag toggle is off or the drag count is negative. The experiment
     * parameters also default to "0.05".
     */
    public static final float DEFAULT_ADSORB_RATE = 0.05f;
    public static final String TOGGLE_BUG_FIX_RESET_CONTROL = "map_bug_fix_reset_control";
    public static final String KEY_REMOVE_REGO_REPLACE = "remove_rego_replace";
    public static final String KEY_REMOVE_FENCE_BEFORE_REQUEST= "remove_fence_before_request";

    public static final String TOGGLE_ROAM_FOLD_STRATEGY ="roam_mapPickUpTitle_foldStrategy";

    public static final String DISABLE_FIX_MOVE_MAP_TO_RGEO = "map_disable_fix_startbiz_move_map_to_rgeo";
    public static boolean isDisableFixMoveMapToRgeo() {
        return Apollo.getToggle(DISABLE_FIX_MOVE_MAP_TO_RGEO).allow();
    }

    /**按拖动地图次数获取吸附比例*/
    public static float getAdsorbRate(int mapdragTimes) {
        //默认0.05
        float adsorbRate = DEFAULT_ADSORB_RATE;
        IToggle toggle = Apollo.getToggle("drag_map_5-1-0");
        if (toggle.allow()) {
            // Drag count picks the parameter: 0 reads "max_range", 1 reads "middle_range", above 1
            // reads "min_range". Float.parseFloat throws NumberFormatException if the parameter is
            // not numeric.
            if (0 == mapdragTimes) {
                String s = toggle.getExperiment().getParam("max_range", "0.05");
                adsorbRate = Float.parseFloat(s);
            } else if (1 == mapdragTimes) {
                String s = toggle.getExperiment().getParam("middle_range", "0.05");
                adsorbRate = Float.parseFloat(s);
            } else if (mapdragTimes > 1) {
                String s = toggle.getExperiment().getParam("min_range", "0.05");
                adsorbRate = Float.parseFloat(s);
            }
        }
        // The log line is written only while DepartureUtils.debugEnabled is set.
        DepartureUtils.logDebug(TAG, "getAdosorbRate-toggle.allow()=" + toggle.allow()
            + "--nearestRate=" + adsorbRate + "--mapdragTimes=" + mapdragTimes);
        return adsorbRate;
    }

    public static float getConfirmStartBestviewLevel() {
        IToggle toggle = Apollo.getToggle(TOGGLE_CONFIRMSTART_BESTVIEW);
        if (toggle.allow()) {
            // "normal_maplevel" is read here, while getBestviewLevel reads "min_maplevel" from the
            // same toggle.
            return toggle.getExperiment().getParam(KEY_NORMAL_MAPLEVEL, DEFAULT_CONFIRM_LEVEL).floatValue();
        }
        return DEFAULT_CONFIRM_LEVEL;
    }

    public static boolean isRemoveRegoReplaceEnabled() {
        IToggle toggle = Apollo.getToggle(TOGGLE_BUG_FIX_RESET_CONTROL);
        // allow() is not checked here. The result is true only when the int parameter equals 1, so
        // a missing parameter (default 0) gives false.
        return toggle.getExperiment().getParam(KEY_REMOVE_REGO_REPLACE, 0) == 1;
    }

    public static boolean isRemoveFenceBeforeRequest() {
        IToggle toggle = Apollo.getToggle(TOGGLE_BUG_FIX_RESET_CONTROL);
        // This uses the same toggle and the same rule as isRemoveRegoReplaceEnabled, with a
        // different parameter key.
        return toggle.getExperiment().getParam(KEY_REMOVE_FENCE_BEFORE_REQUEST, 0) == 1;
    }


    public static float getKfHomepageMinLevel() {
        IToggle toggle = Apollo.getToggle(TOGGLE_KF_HOMEPAGE_BESTVIEW);
        if (toggle.allow()) {
            return toggle.getExperiment().getParam(KEY_MIN_MAPLEVEL, DEFAULT_MIN_LEVEL).floatValue();
        }
        return DEFAULT_MIN_LEVEL;
    }

    public static boolean isRoamFoldStrategyEnabled() {
        return Apollo.getToggle(TOGGLE_ROAM_FOLD_STRATEGY).allow();
    }

    /**
     * 首页BestView地图级别
     */
    public static float getHomepageBestviewLevel(boolean isY6sWidget, boolean isNormalLevel) {
        IToggle toggle = Apollo.getToggle(TOGGLE_HOMEPAGE_BESTVIEW);
        if (toggle.allow()) {
            // isNormalLevel takes priority and ignores isY6sWidget.
            if (isNormalLevel) {
                return toggle.getExperiment().getParam(KEY_NORMAL_MAPLEVEL, DEFAULT_LEVEL_VAL).floatValue();
            }
            // When isY6sWidget is false, this also reads "normal_maplevel", so the flags only
            // change the result for the widget case.
            return toggle.getExperiment().getParam(isY6sWidget ? KEY_NORMAL_MAPLEVEL_WIDGET :
                    KEY_NORMAL_MAPLEVEL, DEFAULT_LEVEL_VAL).floatValue();
        }
        return DEFAULT_LEVEL_VAL;
    }


    public static boolean isEnabled(){
        // A constant true that reads no toggle.
        return true;
    }

    public static boolean isDistanceAdsorbAfterPoiEnabled() {
        return Apollo.getToggle("android_enable_distance_adsorb_after_poi").allow();
    }

    /**
     * 拖动地图后，回弹到最佳缩放等级
     *  @param scene          场景："homepage"：首页  "pickupconfirm"：点位确定
     */
    public static float getBestviewLevel(String scene, boolean isY6sWidget) {
        // Example: scene "homepage" with the toggle on and isY6sWidget true reads
        // "min_maplevel_widget". A null or unknown scene, or either toggle off, returns 14.
        if ("homepage".equals(scene)) {
            IToggle toggle = Apollo.getToggle(TOGGLE_HOMEPAGE_BESTVIEW);
            if (toggle.allow()) {
                return toggle.getExperiment().getParam(isY6sWidget ? KEY_MIN_MAPLEVEL_WIDGET : KEY_MIN_MAPLEVEL, DEFAULT_MIN_LEVEL).floatValue();
            }

        } else if ("pickupconfirm".equals(scene)) {
            IToggle toggle = Apollo.getToggle(TOGGLE_CONFIRMSTART_BESTVIEW);
            if (toggle.allow()) {
                return toggle.getExperiment().getParam(KEY_MIN_MAPLEVEL, DEFAULT_MIN_LEVEL).floatValue();
            }

        }
        return DEFAULT_MIN_LEVEL;
    }

}
