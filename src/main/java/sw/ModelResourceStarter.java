/*
 * Starts background model-resource download tasks for three feature groups: face, car face and
 * OCR. Each group's start method checks its disabled flags in ModelDownloadConfig, then calls
 * startModelTask once per resource type value. startModelTask builds a TaskInfo through
 * createTaskInfo and passes it, with the primary and fallback config URLs, to
 * AlgoModelTaskManager. The FacePlusV5 type takes its TaskInfo from a dedicated factory and is
 * skipped when that info lists no model files. Every other type has its TaskInfo fields filled
 * from ModelDownloadConfig.
 */
package sw;

import ag.ModelDownloadConfig;

import android.content.Context;

import com.didi.safety.onesdk.modelresource.ODRResourceType;
import com.didichuxing.dfbasesdk.algomodel.AlgoModelTask;
import com.didichuxing.dfbasesdk.algomodel.AlgoModelTaskManager;

import wf.ResourceTypeChecker;

/**
 * 模型资源下载启动器。
 */
public final class ModelResourceStarter {

    /**
     * LOG TAG：AccessSecurity
     */
    public static final String TAG = "AccessSecurity";

    /**
     * 模型资源精简配置获取地址
     */
    public static final String CONFIG_URL = "https://config.example/sec/risk-gateway/common/sdk_slimming_config_with_modelVersion";

    /**
     * 模型资源精简配置备用地址
     */
    public static final String CONFIG_FALLBACK_URL = "https://config.example/sec/risk-gateway/common/sdk_sliming_config_with_model_fallback";

    /**
     * 开始进行人脸模型资源下载。
     *
     * @param context 上下文
     */
    public static void startFaceModels(final Context context) {
        // The face and tip resources share one flag, while FacePlusV5 has its own check below, so
        // either group can start without the other.
        if (!ModelDownloadConfig.isFaceModelDisabled()) {
            startModelTask(context, ODRResourceType.TYPE_FACE.getValue());
            startModelTask(context, ODRResourceType.TYPE_TIP_RESOURCE.getValue());
        }
        if (!ModelDownloadConfig.isFacePlusV5ModelDisabled()) {
            startModelTask(context, ODRResourceType.TYPE_FACE_PLUS_V5.getValue());
        }
    }

    /**
     * 开始进行汽车模型资源下载（旧版与新版模型都会下载）。
     *
     * @param context 上下文
     */
    public static void startCarFaceModels(final Context context) {
        // The early return skips both the legacy and the new car-face model, since they are gated
        // by one flag.
        if (ModelDownloadConfig.isCarFaceModelDisabled()) {
            return;
        }
        startModelTask(context, ODRResourceType.TYPE_LEGACY_CAR_FACE.getValue());
        startModelTask(context, ODRResourceType.TYPE_CAR_FACE.getValue());
    }

    /**
     * 开始进行OCR模型资源下载。
     *
     * @param context 上下文
     */
    public static void startOcrModel(final Context context) {
        if (ModelDownloadConfig.isOcrModelDisabled()) {
            return;
        }
        startModelTask(context, ODRResourceType.TYPE_OCR.getValue());
    }

    /**
     * 判断当前的资源类型是否被支持下载。
     *
     * @param resourceType 资源类型
     * @return 支持返回true，不支持返回false。
     */
    public static boolean isSupported(ODRResourceType resourceType) {
        return ResourceTypeChecker.isSupported(resourceType);
    }

    /**
     * 创建任务参数，包括SDK版本号、模型文件名列表、模型版本信息等。
     *
     * @param resourceType 资源类型
     * @return 任务参数
     */
    public static AlgoModelTask.TaskInfo createTaskInfo(
            final int resourceType) {
        String sdkVer = "12.16.2";
        AlgoModelTask.TaskInfo info;
        // For FacePlusV5, only sdkVersion is overwritten, so type, background, file names and
        // target version are whatever the factory set when called with 1.
        if (resourceType == ODRResourceType.TYPE_FACE_PLUS_V5.getValue()) {
            info = wf.FacePlusV5TaskInfoFactory.createTaskInfo(1);
            info.sdkVersion = sdkVer;
        } else {
            info = new AlgoModelTask.TaskInfo();
            info.type = resourceType;
            info.sdkVersion = sdkVer;
            // Every non-FacePlusV5 task is created with background set to 1.
            info.background = 1;
            info.modelFilesNames = ModelDownloadConfig.getModelFileNames(resourceType);
            info.targetModelVer = ModelDownloadConfig.getTargetModelVersion(resourceType);
        }
        return info;
    }

    /**
     * 具体去下载模型资源
     *
     * @param context      上下文
     * @param resourceType 资源类型
     */
    public static void startModelTask(final Context context, final int resourceType) {
        final AlgoModelTask.TaskInfo info = createTaskInfo(resourceType);
        // The empty-file-name check applies only to FacePlusV5, so other types start a task even
        // when their name list is empty.
        if (resourceType == ODRResourceType.TYPE_FACE_PLUS_V5.getValue()) {
            // 文件名为空时，不进行下载
            if (info.modelFilesNames.length == 0) {
                return;
            }
        }

        // The task is built with a null third argument, and the manager receives both config URLs
        // for each task.
        AlgoModelTaskManager.startTask(new AlgoModelTask(context, info, null),
                CONFIG_URL, CONFIG_FALLBACK_URL);
    }
}
