/*
 * Uploads startup timing data as JSON over HTTP when a stored switch allows it. A caller first
 * sets the context on the shared instance, then calls uploadIfEnabled. That method loads the
 * config store from the context, reads enable_upload_flag and, if it is true, calls doUpload.
 * doUpload reads the job id and the version strings that UploadStartupTimeRouter saved in the same
 * store. It wraps them with the model and posts them asynchronously, logging the outcome.
 */
package ly;

import static ly.UploadConstants.TAG;

import android.content.Context;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.tools.performance.scheme.model.StartUploadModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import my.ConfigStore;
import my.JsonUtil;
import my.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上报启动时间管理类
 */
public class StartupTimeManager {
    public Context context;

    public ConfigStore configStore;
    public final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Holder idiom: the instance is created when this nested class is first used, and the JVM
     * makes that creation thread-safe.
     */
    public static class InstanceHolder {
        public static final StartupTimeManager instance = new StartupTimeManager();

        public static StartupTimeManager get() {
            return instance;
        }
    }

    /**
     * 获取上报启动时间管理类实例
     * @return StartupTimeManager
     */
    public static StartupTimeManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 开始上报
     * @param model 上报数据实体类
     */
    public final void doUpload(StartUploadModel model) {
        // Needs configStore already loaded, which uploadIfEnabled does before calling this.
        Logger logger = Logger.getInstance();
        logger.info(TAG,"[doUpload] execute");

        //创建一个OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Map<String, Object> params = new HashMap<>();
        // params数据格式一览
        // {
        //  "job_id": job_id,
        //  "data": { boot_info 数据集 },
        //  "version": "app_version(build_version)"
        //}
        String jobId = configStore.getString("job_id", "0");
        String appVersion = configStore.getString("app_version", "");
        String buildVersion = configStore.getString("build_version", "");
        String version = appVersion + "(" + buildVersion + ")";

        params.put("job_id", jobId);
        params.put("data", model);
        params.put("version", version);
        String result = JsonUtil.toJson(params);
        logger.info(TAG, "params [job_id] = " + jobId);
        logger.info(TAG, "upload data" + result);

        //post方式提交的数据
        RequestBody requestBody = RequestBody.create(jsonType, result);
        Request request = new Request.Builder().url(NetRequestManager.resolveUrl(UploadConstants.PATH)).post(requestBody).build();

        //新建一个Call对象
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once and the callbacks run on OkHttp worker threads; onResponse runs
        // for any completed exchange, whatever its HTTP status.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.error(TAG, "upload fail ---> " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                logger.info(TAG, "upload success ---> boot_info = " + model.toString());
            }
        });

    }

    /**
     * 经过开关判断是否进行上传
     * @param model 上报数据实体类
     */
    public void uploadIfEnabled(StartUploadModel model) {
        // The store is reloaded from context on each call, so setContext must have run first.
        configStore = ConfigStore.getInstance(context);
        boolean enable = configStore.getBoolean("enable_upload_flag", false);
        if (!enable) {
            return;
        }
        //开始上传
        doUpload(model);
    }

    public StartupTimeManager() {
    }
}
