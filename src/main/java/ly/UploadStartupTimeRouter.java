/*
 * Handles a deep-link request that switches startup-time uploading on or off. It reads job_id and
 * flag from the request. Only when StartupTimeManager already has a context, it saves them with
 * the current app and build versions into the config store that StartupTimeManager later reads;
 * without a context the request is only logged.
 */
package ly;

import static ly.UploadConstants.TAG;

import androidx.annotation.NonNull;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.IRouterHandler;
import com.didi.drouter.router.Request;
import com.didi.drouter.router.Result;

import my.ConfigStore;
import my.Logger;
import s40.DeviceInfo;

/**
 * 上报启动时间开关 router
 */
@Router(scheme = "onetravel", host = "mcloud_patch", path = "/upload_startup_time", thread = 2)
public class UploadStartupTimeRouter implements IRouterHandler {

    // Scheme调用示例
    // onetravel://mcloud_patch/upload_startup_time?job_id=123&flag=1

    @Override
    public void handle(@NonNull Request request, @NonNull Result callback) {
        Logger logger = Logger.getInstance();
        logger.info(TAG,"scheme execute");
        // 取出传递的参数
        String jobId = request.getString("job_id");
        String flag = request.getString("flag");
        logger.info(TAG,"scheme params:[job_id]= " + jobId + " [flag]= " + flag);
        // 写入sp
        if (StartupTimeManager.getInstance().getContext() != null) {
            logger.info(TAG,"写入SP开始");
            ConfigStore configStore = ConfigStore.getInstance(StartupTimeManager.getInstance().getContext());
            // Saved so that doUpload can form the version string as appVersion(buildVersion).
            String appVersion = DeviceInfo.getAppVersion();
            String buildVersion = DeviceInfo.getBuildVersion();
            logger.info(TAG, "buildVersion: " + buildVersion);
            logger.info(TAG, "appVersion: " + appVersion);
            configStore.putString("app_version", appVersion);
            configStore.putString("build_version", buildVersion);
            // Only the exact string "1" enables uploading; any other value stores false.
            configStore.putBoolean("enable_upload_flag", "1".equals(flag));
            configStore.putString("job_id", jobId);
        }
    }
}
