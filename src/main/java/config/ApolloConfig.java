/*
 * Reads remote feature toggles and their experiment parameters through the Apollo SDK and turns
 * them into typed settings with local defaults. Each method looks up its toggle by name on every
 * call. When the toggle is off, or its experiment is null, the hard-coded default is returned. The
 * two limit getters share getIntConfig, which parses string parameters of a single toggle.
 */
package config;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import log.SdkLog;

public class ApolloConfig {

    public static final String TAG = "sdsdk-Apollo";

    /**
     * 使用apollo获取是否显示路线规划页的配置
     */
    public static boolean isChooseRouteEnabled() {
        return Apollo.getToggle("map_navi_hmi_choose_route").allow();
    }

    /**
     * Every key is read from the aperture_control toggle, whatever the key is. The default is
     * passed as a string and parsed back, and an unparsable value falls back to defValue. For
     * example, a lower_limit param of "abc" yields 15.
     */
    public static int getIntConfig(String key, int defValue) {
        int value = defValue;
        IToggle toggle = Apollo.getToggle("map_navi_hmi_aperture_control");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            if (experiment != null) {
                String actValue = experiment.getParam(key, String.valueOf(defValue));
                try {
                    value = Integer.parseInt(actValue);
                } catch (Exception e) {
                    value = defValue;
                }
            }
        }
        return value;
    }

    /**
     * 获取自驾导航的业务类型
     */
    public static int getDrivingBusinessType() {
        int value = 1000;
        IToggle toggle = Apollo.getToggle("tracksdk_use_4_driving_map_navi");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            if (experiment != null) {
                // Unlike getIntConfig, this reads the param as an int directly, so 1000 is
                // returned when the toggle is off or has no experiment.
                value = experiment.getParam("driving_business_type", 1000);
            }
        }
        return value;
    }

    /**
     * 是否使用dolphin
     */
    public static boolean isDolphinEnabled() {
        boolean vlaue = false;
        IToggle toggle = Apollo.getToggle("gray_map_navi_driver_usedolphin");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            if (experiment != null) {
                int param = experiment.getParam("usedolphin", 0);
                // Only the value 1 enables it; 0, 2 or a missing param all give false.
                vlaue = (param == 1);
            }
        }
        return vlaue;
    }

    /**
     * 获取aperture_control实验的下限值
     */
    public static int getLowerLimit() {
        return getIntConfig("lower_limit", 15);
    }

    /**
     * 获取aperture_control实验的上限值
     */
    public static int getUpperLimit() {
        return getIntConfig("upper_limit", 1000);
    }

    public static String getSearchHintText(Context context) {
        String text = "";
        // Any exception from the lookup is logged and leaves the empty default in text.
        try {
            IToggle sdToggle = Apollo.getToggle("map_navi_selfdriving");
            if (null != sdToggle && sdToggle.allow()) {
                IExperiment experiment = sdToggle.getExperiment();
                text = experiment.getParam("search_hint_text", "");
            } else {
                SdkLog.error(TAG, "getSearchHintText,apollo not allow");
            }
        } catch (Exception e) {
            SdkLog.error(TAG, "getSearchHintText:e=" + e.getMessage());
        }
        SdkLog.info(TAG, "getSearchHintText:text=" + text);
        return text;
    }

}
