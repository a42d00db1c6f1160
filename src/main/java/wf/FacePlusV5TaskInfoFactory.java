/*
 * Builds the download TaskInfo for the face-plus V5 resource type. ModelDownloadConfig supplies
 * the model file names and the target version, both looked up by the type's int value.
 */
package wf;

import ag.ModelDownloadConfig;

import com.didi.safety.onesdk.modelresource.ODRResourceType;
import com.didichuxing.dfbasesdk.algomodel.AlgoModelTask;

/**
 * Download task settings of the face-plus V5 models.
 */
public final class FacePlusV5TaskInfoFactory {

    private FacePlusV5TaskInfoFactory() {
    }

    /**
     * Each call returns a new TaskInfo, and background is copied as given.
     */
    public static AlgoModelTask.TaskInfo createTaskInfo(int background) {
        int type = ODRResourceType.TYPE_FACE_PLUS_V5.getValue();
        AlgoModelTask.TaskInfo info = new AlgoModelTask.TaskInfo();
        info.type = type;
        info.background = background;
        info.modelFilesNames = ModelDownloadConfig.getModelFileNames(type);
        info.targetModelVer = ModelDownloadConfig.getTargetModelVersion(type);
        return info;
    }
}
