package ag;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;

/**
 * Which check models may be downloaded, and their files and versions, from the toggle
 * "jalnovel_model_download": {"face_off": 1, "files_1": "a.model,b.model", "version_1": "3"}.
 */
public final class ModelDownloadConfig {

    public static final String TOGGLE = "jalnovel_model_download";

    private ModelDownloadConfig() {
    }

    private static IExperiment params() {
        // The toggle is read afresh on each call, so a changed value applies at the next check.
        return Apollo.getToggle(TOGGLE).getExperiment();
    }

    private static boolean isOff(String key) {
        // The value is turned into text, so 1 and "1" both switch the model off. A missing key
        // reads "0", which leaves it on.
        return "1".equals(String.valueOf(params().getParam(key, "0")));
    }

    public static boolean isFaceModelDisabled() {
        return isOff("face_off");
    }

    public static boolean isFacePlusV5ModelDisabled() {
        return isOff("face_plus_v5_off");
    }

    public static boolean isCarFaceModelDisabled() {
        return isOff("car_face_off");
    }

    public static boolean isOcrModelDisabled() {
        return isOff("ocr_off");
    }

    /** The model files of a resource type; none when the toggle names none. */
    public static String[] getModelFileNames(int resourceType) {
        String files = String.valueOf(params().getParam("files_" + resourceType, ""));
        // Split on commas as written, with no trimming: "a.model, b.model" keeps the leading space
        // in the second name.
        return files.isEmpty() ? new String[0] : files.split(",");
    }

    public static String getTargetModelVersion(int resourceType) {
        // "" when the toggle names no version for the type.
        return String.valueOf(params().getParam("version_" + resourceType, ""));
    }
}
