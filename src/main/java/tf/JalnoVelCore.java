/*
 * Holds the process-wide static state of the collection SDK and the steps that end a session. init
 * stores the application context, setters fill in the parameters, callbacks, host and locale, and
 * the URL helpers, log-parameter builder and localized-string lookups read that state. A session
 * ends through finish or finishWithResult, which reports traces and tracking events and resets the
 * flow controller, then dispatchResult hands off to an optional interceptor and finally
 * cleanupAndNotify clears shared state and posts the CollectResult to the pending ResultCallback.
 * Most fields are plain statics with no locking; only prefStore and logUploader are built under a
 * lock, and the audio flag is atomic.
 */
package tf;

import ag.HostNormalizer;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BizCallback;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.report.OneSDKLogBeanForcarface;
import com.didi.safety.onesdk.report.OnesdkLogBean;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.dfbasesdk.logupload2.LogUploader;
import com.didichuxing.omega.sdk.Omega;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import f00.AppStateHolder;
import f00.ConfigLoader;
import f00.ModuleInit;
import f00.PrefStore;
import f00.ReportManager;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import s40.DeviceInfo;

import ye.AudioListener;
import ye.ResultCallback;
import ye.ResultCode;

import cf.StatusMonitor;
import d00.ThreadHelper;
import ff.UploadCallback;
import g00.ContextHelper;
import gg0.SdkInitHelper;
import oz.Bootstrap;

public class JalnoVelCore {

    /**
     * -1 means no plan chosen; resetAlivePlan restores it. isGlobalFaceAlive tests for 4 or 10,
     * buildLogParams adds it only for face biz types, and cleanupAndNotify tests for 6 together
     * with productType.
     */
    public static int alivePlan = -1;
    public static OneSdkParam sdkParam;
    public static BizCallback bizCallback;
    public static String host;
    public static boolean cameraEnabled;
    public static String sdkVersion;
    /**
     * Starts as BIOMETRIC; finishWithResult reports isDowngrade=1 for global biometric sessions
     * whenever this has been changed to another type.
     */
    public static AUTHENTICATION_TYPE authType = AUTHENTICATION_TYPE.BIOMETRIC;
    public static boolean errorReportEnabled;
    public static boolean silentMode;
    public static int productType;
    public static long skipTime = -1L;
    public static String videoEncodeSize;
    public static String videoEncodeTime;
    public static JSONObject h5Params;
    /**
     * Volatile so the double-checked locking in getPrefStore publishes a fully constructed
     * instance to other threads.
     */
    public static volatile PrefStore prefStore;
    public static Context appContext;
    /**
     * Collects the trace text reported on exit for global face liveness sessions; finishWithResult
     * empties it at the end of every session.
     */
    public static LogBuilder logBuilder = new LogBuilder();
    public static String baseUrl;

    public static String appKey;
    public static String userId;
    public static boolean encrypt = true;

    public static Gson gson;

    static {
        // Serializes NaN and Infinity instead of throwing, leaves HTML characters unescaped and
        // pretty-prints; used only on the debug-mode logging paths.
        gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().setPrettyPrinting().create();
    }

    public static String locale = null;//语言类型

    /**
     * Cached context for sdkParam.locale, built on first use and set back to null in
     * cleanupAndNotify so the next session's locale is applied.
     */
    public static Context localizedContext;

    /**
     * Consumed once: cleanupAndNotify nulls it before posting, so a second cleanup delivers
     * nothing.
     */
    public static ResultCallback pendingCallback;

    public static String processType;

    /**
     * When set, dispatchResult defers the final cleanup until the interceptor runs the
     * continuation it is given.
     */
    public static InterceptorCallback interceptor;

    /**
     * Flag read by isAudioActive; cleanupAndNotify clears it and calls onAudioDone on every
     * waiting listener before emptying the list.
     */
    public static AtomicBoolean mOneAudioProcessing = new AtomicBoolean(false);
    public static List<AudioListener> mOneAudioListeners = new ArrayList<>();

    public static void setCameraEnabled(boolean camera) {
        JalnoVelCore.cameraEnabled = camera;
    }

    public static void setSdkParam(OneSdkParam param) {
        JalnoVelCore.sdkParam = param;
    }

    public static void setSdkVersion(String sdkVersion) {
        JalnoVelCore.sdkVersion = sdkVersion;
    }

    public static void setH5Params(JSONObject h5Params) {
        JalnoVelCore.h5Params = h5Params;
    }

    public static void setSilentMode(boolean silentMode) {
        JalnoVelCore.silentMode = silentMode;
    }

    public static JSONObject getH5Params() {
        return h5Params;
    }

    public static void setHost(String host) {
        // The normalized host is stored, but the raw argument is what gets tracked as host_origin.
        JalnoVelCore.host = HostNormalizer.normalize(host);
        Map<String, Object> params = new HashMap<>();
        params.put("host_origin", host);
        Omega.trackEvent("pub_sstg_jalnovel_host_en", JalnoVelCore.buildLogParams(params));
    }

    public static void setLogParam(String param) {
        getLogUploader().setParam(param);
    }

    public static void setProductType(int productType) {
        JalnoVelCore.productType = productType;
    }

    public static int getProductType() {
        return productType;
    }

    public static AUTHENTICATION_TYPE getAuthType() {
        return authType;
    }

    public static void setAuthType(AUTHENTICATION_TYPE authType) {
        JalnoVelCore.authType = authType;
    }

    public static PrefStore getPrefStore() {
        // Requires init to have set appContext first, because the store is built from
        // getAppContext on first access.
        if (prefStore == null) {
            synchronized (JalnoVelCore.class) {
                if (prefStore == null) {
                    prefStore = new PrefStore(getAppContext(), "jalnovel_sp");
                }
            }
        }
        return prefStore;
    }

    public static String getString(@StringRes int resId) {
        // Without a locale in sdkParam, strings come straight from the application resources.
        if (sdkParam != null && !TextUtils.isEmpty(sdkParam.locale)) {
            try {
                if (localizedContext == null) {
                    // Copies the configuration so the application's own configuration is not
                    // modified when the locale is changed.
                    Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
                    configuration.setLocale(LocaleHelper.toLocale(getSdkParam().locale));
                    localizedContext = appContext.createConfigurationContext(configuration);
                }
                Context context = localizedContext == null ? getAppContext() : localizedContext;
                return context.getResources().getString(resId);
            } catch (Throwable throwable) {
                // Any failure building the localized context falls back to the default resources
                // instead of throwing.
                return getAppContext().getResources().getString(resId);
            }
        }
        return getAppContext().getResources().getString(resId);
    }

    public static void setBaseUrl(String baseUrl) {
        // Guarantees a trailing slash: "api" becomes "api/" while "api/" is kept as is; null or
        // empty is stored unchanged, and getBaseUrl then falls back to the default host.
        if (TextUtils.isEmpty(baseUrl)) {
            JalnoVelCore.baseUrl = baseUrl;
        } else if ('/' != baseUrl.charAt(baseUrl.length() - 1)) {
            JalnoVelCore.baseUrl = baseUrl + "/";
        } else {
            JalnoVelCore.baseUrl = baseUrl;
        }
    }

    public static void setAppKey(String appKey) {
        JalnoVelCore.appKey = appKey;
    }

    public static void setUserId(String userId) {
        JalnoVelCore.userId = userId;
        getLogUploader().setUserId(userId);
        getLogUploader().setUserId(userId, encrypt);
    }

    public static boolean isInitialized() {
        // Both must be set; because cleanupAndNotify nulls bizCallback, this turns false after
        // each session until setBizCallback is called again.
        return appContext != null && bizCallback != null;
    }

    public static boolean isGlobalFaceAlive() {
        // The remote switch is checked first, so with it off no exit trace is reported whatever
        // the biz type.
        if (!ApolloHolder.isExitTraceEnabled()) {
            return false;
        }

        return sdkParam != null
                && BIZ_TYPE.TYPE_GLOBAL_FACE == sdkParam.bizType
                && (4 == alivePlan || 10 == alivePlan);
    }

    public static void finish(ResultCode result) {
        finishWithResult(result, null);
    }

    public static String buildFullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Strips one leading slash so the result never has a doubled slash: with base "x/", both
        // "v1/y" and "/v1/y" give "x/v1/y"; empty input returns null.
        if ('/' != url.charAt(0)) {
            return getBaseUrl() + url;
        }
        return getBaseUrl() + url.substring(1);
    }

    public static String buildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if ('/' != url.charAt(0)) {
            // Same joining rule as buildFullUrl but always against the host, ignoring any base URL
            // set through setBaseUrl.
            return getDefaultHost() + url;
        }
        return getDefaultHost() + url.substring(1);
    }

    public static void resetAlivePlan() {
        alivePlan = -1;
    }

    public static void setBizCallback(BizCallback listener) {
        JalnoVelCore.bizCallback = listener;
    }

    public static BizCallback getBizCallback() {
        return bizCallback;
    }

    public static String getDefaultHost() {
        // An unset or empty host falls back to a built-in default.
        return TextUtils.isEmpty(host) ? "https://security.service.example/" : host;
    }

    public static void exit(ResultCode result, JSONObject data) {
        // Skips the tracking and flow reset done in finishWithResult and goes straight to cleanup;
        // the interceptor continuation arrives here.
        cleanupAndNotify(result, data);
    }

    public static void setInterceptor(InterceptorCallback interceptor) {
        JalnoVelCore.interceptor = interceptor;
    }

    public static void sendData(byte[] bytes, int uploadNo, String fileName, UploadCallback callback) {
        // Fails at once with STATE_EXCEPTION when no flow controller exists; callback must not be
        // null.
        if (getFlowController() == null) {
            callback.onFail(ResultCode.STATE_EXCEPTION);
            return;
        }
        getFlowController().upload(bytes, uploadNo, fileName, callback);
    }

    public static LogBuilder getLogBuilder() {
        return logBuilder;
    }

    public static FlowController getFlowController() {
        return FlowController.getInstance();
    }

    public static Map<String, Object> buildLogParams(Map<String, Object> extraParams) {
        Map<String, Object> logParams = new HashMap<>();
        // Every map carries channel "1"; because the catch below swallows errors, a partial map is
        // returned if any lookup throws.
        logParams.put("channel", "1");
        try {
            logParams.put("sdk_version", getSdkVersion());
            if (getSdkParam() != null) {
                logParams.put("biz_code", getSdkParam().bizCode);
                // A null bizType throws here, and the map is returned with only the keys put
                // before this point.
                logParams.put("biz_type", getSdkParam().bizType.ordinal());
                logParams.put("oneid", getSdkParam().oneId);
                if (getSdkParam().bizType == BIZ_TYPE.TYPE_FACE || getSdkParam().bizType == BIZ_TYPE.TYPE_GLOBAL_FACE) {
                    logParams.put("alive_plan", alivePlan);
                }
            }
            if (getAppContext() != null) {
                // With a context the device values come from the context-aware lookups; before
                // init the no-argument variants are used.
                logParams.put("model", DeviceInfo.getModel(getAppContext()));
                logParams.put("brand", DeviceInfo.getBrand(getAppContext()));
                logParams.put("os_version", DeviceInfo.getOsVersion(getAppContext()));
                logParams.put("app_version", DeviceInfo.getAppVersion(getAppContext()));
                logParams.put("package_name", DeviceInfo.getPackageName(getAppContext()));
            } else {
                logParams.put("model", DeviceInfo.getModel());
                logParams.put("brand", DeviceInfo.getBrand());
                logParams.put("os_version", DeviceInfo.getOsVersion());
                logParams.put("app_version", DeviceInfo.getAppVersion());
                logParams.put("package_name", DeviceInfo.getPackageName());
            }
            if (null != extraParams) {
                // Extra entries are copied last, so they override base keys: passing "sdk_version"
                // replaces the real version.
                for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                    logParams.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {

        }
        return logParams;
    }

    public static String getBaseUrl() {
        // An empty base URL resolves to the host, which itself may be the default.
        return TextUtils.isEmpty(baseUrl) ? getDefaultHost() : baseUrl;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static BuryPoint getBuryPoint() {
        // A new BuryPoint is built on each call from the current sdkParam; with no parameters it
        // carries empty identifiers.
        BuryPoint.Builder builder = new BuryPoint.Builder();
        OneSdkParam param = JalnoVelCore.sdkParam;
        if (param !=null) {
            builder.oneId = param.oneId;
            builder.token = param.token;
            builder.bizCode = param.bizCode;
            builder.cardArray = param.cardArray;
        }
        return new BuryPoint(builder);
    }

    public static String getUserId() {
        return userId;
    }

    public static OneSdkParam getSdkParam() {
        return sdkParam;
    }

    public static CollectResult buildResult(ResultCode result, JSONObject data) {
        int code = result.code;
        String message;
        // Both codes are reported as GLOBAL_BIOMETRIC_CHANGED, and the stored biometric_info entry
        // is removed so it is not reused.
        if (100009 == code || 100023 == code) {
            getPrefStore().remove("biometric_info").apply();
            code = ResultCode.GLOBAL_BIOMETRIC_CHANGED.code;
            message = ResultCode.GLOBAL_BIOMETRIC_CHANGED.message;
        } else {
            message = result.message;
        }

        CollectResult collectResult = new CollectResult(code, message, data);
        // Defaults to "0" when no process type was set.
        collectResult.processType = TextUtils.isEmpty(processType) ? "0" : processType;
        collectResult.authenticationType = authType;

        return collectResult;
    }

    public static volatile LogUploader logUploader;

    public static LogUploader getLogUploader() {
        if (logUploader == null) {
            synchronized (JalnoVelCore.class) {
                if (logUploader == null) {
                    logUploader = new LogUploader(null);
                }
            }
        }
        return logUploader;
    }

    public static void setProcessType(String processType) {
        JalnoVelCore.processType = processType;
    }

    public static void finishWithResult(ResultCode result, JSONObject data) {
        // Order matters: exit status and trace are reported before the log buffer is cleared, and
        // the interceptor and callback come last.
        StatusMonitor.getInstance().onExit(result, getBuryPoint());

        if (isGlobalFaceAlive()) {
            String logString;
            logBuilder.append("->exitAndCallbackBiz,").append("code=").append(result != null ? result.code : 0);//错误码
            logString = logBuilder.toString();
            // Keeps only the last 51200 characters (50 * 1024): a 60000-character trace loses its
            // first 8800.
            if (logString != null && logString.length() > 50 * 1024) {
                logString = logString.substring(logString.length() - 50 * 1024);
            }
            getBuryPoint().reportExitTrace(logString);
        }

        // The buffer is emptied even when no trace was reported, so the next session starts fresh.
        logBuilder.setLength(0);
        ReportManager.getInstance().flush();

        FlowController flowController = getFlowController();
        // Without a flow controller its stored error code and message are reported; otherwise the
        // controller is reset for reuse.
        if (flowController == null) {
            getBuryPoint().report(FlowController.getErrorCode(), FlowController.getErrorMessage());
        } else {
            flowController.reset();
        }

        if (result.code == ResultCode.SUCCESS.code) {
            // The success toast is suppressed in silent mode; the counter reset below runs on the
            // main handler.
            if (!silentMode) {
                ToastHelper.show(getAppContext(), getString(R.string.safety_jalnovel_upload_success));
            }
            if (sdkParam != null && sdkParam.bizType != null) {
                ThreadHelper.mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the current parameters when the runnable runs, not when it is
                        // posted; the key has the biz type ordinal appended, e.g. ordinal 2 gives
                        // "enCalculationCount2".
                        getPrefStore().putInt("enCalculationCount" + getCurrentParam().bizType.ordinal(), 0).apply();

                    }
                });
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("code", result.code);
        // One event per card: ocr_type is overwritten each pass, so two cards produce two events
        // with the same code.
        if (sdkParam != null && sdkParam.bizType == BIZ_TYPE.TYPE_OCR && sdkParam.cardArray != null) {
            List<?> cardArray = sdkParam.cardArray;
            for (int j = 0; j < cardArray.size(); j++) {
                params.put("ocr_type", cardArray.get(j));
                Omega.trackEvent("pub_sstg_jalnovel_ex", buildLogParams(params));
            }
        } else if (sdkParam != null && sdkParam.bizType == BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC) {
            params.put("isDowngrade", authType != AUTHENTICATION_TYPE.BIOMETRIC ? 1 : 0);
            try {
                // subCode and subMessage come from the result data only when present; a lookup
                // failure leaves them out and the event is still sent.
                if (data != null && data.has("subCode")) {
                    params.put("subCode", data.get("subCode"));
                }
                if (data != null && data.has("subMessage")) {
                    params.put("subMessage", data.get("subMessage"));
                }
            } catch (Throwable e) {

            }
            Omega.trackEvent("pub_sstg_jalnovel_ex", buildLogParams(params));
        } else {
            Omega.trackEvent("pub_sstg_jalnovel_ex", buildLogParams(params));
        }

        dispatchResult(result, data);
    }


    public static void dispatchResult(final ResultCode result, final JSONObject data) {
        // Without an interceptor, cleanup runs at once. Otherwise the interceptor receives a
        // continuation that clears the interceptor, so the next dispatch goes direct, and then
        // calls exit. If the continuation is never run, the result callback never fires.
        if (interceptor == null) {
            cleanupAndNotify(result,data);
        } else {
            interceptor.intercept(result, data, new Runnable() {
                @Override
                public void run() {
                    useInterceptor(null);
                    exit(result, data);
                }
            });
        }
    }

    public static InterceptorCallback useInterceptor(InterceptorCallback callback) {
        interceptor = callback;
        return interceptor;
    }

    public static void setLocaleTag(String locale) {
        JalnoVelCore.locale = locale;
    }

    public static String getLocale() {
        return locale;
    }

    public static String getLocalizedString(@StringRes int resId, Object... formatArgs) {
        // Same locale handling as getString, with format arguments applied to the resource.
        if (!TextUtils.isEmpty(getSdkParam().locale)) {
            try {
                if (localizedContext == null) {
                    Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
                    configuration.setLocale(LocaleHelper.toLocale(getSdkParam().locale));
                    localizedContext = appContext.createConfigurationContext(configuration);
                }
                return localizedContext == null
                        ? getAppContext().getResources().getString(resId, formatArgs)
                        : localizedContext.getResources().getString(resId, formatArgs);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return getAppContext().getResources().getString(resId, formatArgs);
            }
        }
        return getAppContext().getResources().getString(resId, formatArgs);
    }

    public static void cleanupAndNotify(ResultCode result, JSONObject data) {
        // Failure codes are reported only when error reporting was enabled and the result is not
        // SUCCESS.
        if (errorReportEnabled && ResultCode.SUCCESS.code != result.code) {
            getBuryPoint().reportFailCode(result.code);
        }
        // Clears the audio flag and releases every waiting listener so none is left waiting after
        // the session ends.
        mOneAudioProcessing.getAndSet(false);
        if (!mOneAudioListeners.isEmpty()) {
            for (AudioListener listener : mOneAudioListeners) {
                listener.onAudioDone();
            }
            mOneAudioListeners.clear();
        }
        mOneAudioProcessing.getAndSet(false);
        if (!mOneAudioListeners.isEmpty()) {
            for (AudioListener listener : mOneAudioListeners) {
                listener.onAudioDone();
            }
            mOneAudioListeners.clear();
        }
        // Drops per-session state; clearing bizCallback makes isInitialized false, and clearing
        // localizedContext lets the next session use a new locale.
        getLogUploader().clear();
        localizedContext = null;
        bizCallback = null;
        setH5Params(null);
        AppStateHolder.getInstance().clear();
        if (pendingCallback != null) {
            CollectResult collectResult;
            // Only global biometric sessions go through buildResult, with its code folding and
            // authentication type; others pass code and message unchanged.
            if (null != sdkParam && BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC == sdkParam.bizType) {
                collectResult = buildResult(result, data);
            } else {
                collectResult = new CollectResult(result.code, result.message, data);
            }

            if (sdkParam != null) {
                collectResult.setOneId(sdkParam.oneId);
            }
            // source is "1" only when productType and alivePlan are both 6, otherwise "0".
            if (productType == 6 && alivePlan == 6) {
                collectResult.source = "1";
            } else {
                collectResult.source = "0";
            }
            // The callback is captured and the field nulled before posting, so the result is
            // delivered once, on the worker handler.
            final ResultCallback callback = pendingCallback;
            final CollectResult finalResult = collectResult;
            pendingCallback = null;
            ThreadHelper.workerHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(finalResult);
                }
            });
        }
    }


    public static void setResultCallback(ResultCallback resultCallback) {
        pendingCallback = resultCallback;
    }

    public static boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public static boolean isCameraPermissionBackloaded() {
        return sdkParam != null && sdkParam.cameraPermissionBackloaded;
    }


    public static void setErrorReportEnabled(boolean errorReportEnabled) {
        JalnoVelCore.errorReportEnabled = errorReportEnabled;
    }

    public static void initFlowController() {
        Context appContext = getAppContext();
        SdkInitHelper.init(appContext);
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getHostFromParam() {
        // Returns an empty string rather than null when parameters or their host are missing.
        return sdkParam == null ? "" : sdkParam.host == null ? "" : sdkParam.host;
    }

    public static OneSdkParam getCurrentParam() {
        return sdkParam;
    }

    public static void initConfig(Context context) {
        ConfigLoader.init(ContextHelper.resolveContext(context));
    }

    public static boolean isAudioActive() {
        return JalnoVelCore.isInitialized() && mOneAudioProcessing.get();
    }

    public static void init(Context context) {
        //初始化全局 Context
        appContext = context.getApplicationContext();
        Bootstrap.init(context);
        DeviceInfo.init(context);
        ModuleInit.start();
    }

    public static String getEncodedDeviceInfo() {
        String deviceInfo;
        try {
            // The token is URL-encoded as UTF-8; on failure the exception message is reported and
            // returned in its place, which may be null.
            deviceInfo = URLEncoder.encode(SdkInitHelper.getToken(true), "UTF-8");
        } catch (Throwable e) {
            String errorMessage = e.getMessage();
            getBuryPoint().reportTokenError(errorMessage);
            deviceInfo = errorMessage;
        }
        return deviceInfo;
    }

    public static void log(OnesdkLogBean bean) {
        logEvent(null, bean);
    }

    public static void logEvent(String event, OnesdkLogBean bean) {
        // Stamps the time of logging; a null or empty event logs plainly, otherwise the bean is
        // logged under that tag.
        bean.client_timestamp = System.currentTimeMillis();
        if (DeviceInfo.isDebugMode(getAppContext())) {
            StringBuilder msg = new StringBuilder();
            msg.append("\n--------").append(bean.eventid).append("-------------------------------------------");
            gson.toJson(bean);
        }

        if (TextUtils.isEmpty(event)) {
            getLogUploader().log(bean);
        } else {
            getLogUploader().logWithTag(bean, event, null);
        }
    }

    public static void logFaceEvent(OneSDKLogBeanForcarface faceBean) {
        faceBean.client_timestamp = System.currentTimeMillis();
        if (DeviceInfo.isDebugMode(getAppContext())) {
            StringBuilder msg = new StringBuilder();
            msg.append("\n--------").append(faceBean.eventid).append("-------------------------------------------");
            gson.toJson(faceBean);
        }
        getLogUploader().log(faceBean);
    }

    /**
     * Builds the exit trace text; StringBuffer is synchronized, so appends from different threads
     * do not interleave within one call.
     */
    public static class LogBuilder {
        public StringBuffer buffer = new StringBuffer();

        public LogBuilder append(CharSequence s) {
            // Text starting with "->" and longer than two characters becomes a new line: newline,
            // "->", a millisecond timestamp, ", ", then the rest of the text; "->" alone or other
            // text is appended as is.
            if (s != null && s.length() > 2 && '-' == s.charAt(0) && '>' == s.charAt(1)) {
                try {
                    buffer.append("\n->").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())).append(", ").append(s.subSequence(2, s.length()));
                } catch (Throwable e) {
                    // If formatting the date fails, the raw epoch milliseconds are used as the
                    // timestamp.
                    buffer.append("\n->").append(System.currentTimeMillis()).append(", ").append(s.subSequence(2, s.length()));
                }
            } else {
                buffer.append(s);
            }
            return this;
        }

        public LogBuilder appendLong(long l) {
            buffer.append(l);
            return this;
        }

        public LogBuilder append(int i) {
            buffer.append(i);
            return this;
        }

        public LogBuilder append(boolean b) {
            buffer.append(b);
            return this;
        }

        public LogBuilder append(float f) {
            buffer.append(f);
            return this;
        }

        /**
         * finishWithResult passes 0 here to empty the trace between sessions.
         */
        public void setLength(int length) {
            buffer.setLength(length);
        }

        @NonNull
        @Override
        public String toString() {
            return buffer.toString();
        }
    }

}
