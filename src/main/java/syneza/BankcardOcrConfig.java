/*
 * Reads remote toggles and experiment parameters through Apollo and turns them into a string map
 * in getConfigParams. Once that map comes back through setExperimentParams, the class says whether
 * date-expiry checking is on and whether an image should be uploaded for a result code.
 * getConfigParams writes the same keys that the query methods read, so the map stays consistent
 * both ways. Each query method returns false until a non-null map has been set.
 */
package syneza;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.HashMap;
import java.util.Map;

import logging.AppLogger;

public class BankcardOcrConfig {

    public static final String KEY_IMAGE_UPLOAD = "aoe_biz_bank_card_china_image_upload";
    public static final String PROCESS_RESULT_CODE_KEY = "process_result_code";
    public static final String UPLOAD_IMAGE_ENABLE_KEY = "param_upload_image_enable";
    public static final String DATE_EXPIRE_SWITCH_KEY = "aoe_biz_bank_card_date_expire_swich";
    public static final String DATE_EXPIRE_ENABLE_KEY = "param_date_expire_enable";
    public Map<String, Object> mExperimentParams;
    public static final String UPLOAD_IMAGE_LEVEL_KEY = "param_upload_image_level";
    public final AppLogger logger = com.didi.sdk.logging.AppLoggerFactory.getLogger("BankcardOcrExperiments");

    public Map<String, String> getConfigParams() {
        Map<String, String> params = new HashMap<>();
        params.put(UPLOAD_IMAGE_ENABLE_KEY, String.valueOf(isToggleOn(KEY_IMAGE_UPLOAD)));
        // The level is 0 when the toggle is off or has no experiment. String.valueOf turns it into
        // the text that shouldUploadImage later parses.
        Object level = getExperimentValue(KEY_IMAGE_UPLOAD, PROCESS_RESULT_CODE_KEY, 0);
        params.put(UPLOAD_IMAGE_LEVEL_KEY, String.valueOf(level));
        params.put(DATE_EXPIRE_ENABLE_KEY, String.valueOf(isToggleOn(DATE_EXPIRE_SWITCH_KEY)));
        return params;
    }

    public void setExperimentParams(Map<String, Object> params) {
        mExperimentParams = params;
    }

    public final boolean isToggleOn(String toggleKey) {
        IToggle toggle = Apollo.getToggle(toggleKey);
        return (toggle != null && toggle.allow());
    }

    public boolean isDateExpireEnabled() {
        if (mExperimentParams == null) {
            return false;
        }

        Object enable = mExperimentParams.get(DATE_EXPIRE_ENABLE_KEY);
        // Only String values count, which matches what getConfigParams writes. A Boolean object
        // under this key yields false.
        if (enable instanceof String) {
            return Boolean.parseBoolean((String) enable);
        }
        return false;
    }
    public boolean shouldUploadImage(int processResultCode) {
        if (mExperimentParams == null) {
            return false;
        }
        boolean enableUpload = false;
        Object enableObj = mExperimentParams.get(UPLOAD_IMAGE_ENABLE_KEY);
        if (enableObj instanceof String) {
            enableUpload = Boolean.parseBoolean((String) enableObj);
        }
        if (!enableUpload) {
            return false;
        }

        Object level = mExperimentParams.get(UPLOAD_IMAGE_LEVEL_KEY);
        if (level instanceof String) {
            logger.info("needUploadImage level : " + level + ", resultCode: " + processResultCode);
            // Uploads only when the code is strictly above the level. With level "2", code 3
            // uploads and code 2 does not. A level string that is not a number makes parseInt
            // throw NumberFormatException.
            return (processResultCode > Integer.parseInt((String) level));
        }

        return false;
    }


    /**
     * Returns the experiment's value for experimentKey only when the toggle exists, is allowed and
     * has an experiment. Otherwise it returns defaultValue, whose type also fixes T.
     */
    public final <T> T getExperimentValue(String toggleKey, String experimentKey, T defaultValue) {
        IToggle toggle = Apollo.getToggle(toggleKey);
        if (toggle != null && toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            if (experiment != null) {
                return experiment.getParam(experimentKey, defaultValue);
            }
        }
        return defaultValue;
    }
}
