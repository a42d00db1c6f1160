/*
 * Supplies the recording library's RecordContext with values taken from
 * AudioRecordBizHolder.INSTANCE: audio format, file naming and directory, user, order, token, city
 * and business ids, and switches such as whether recording is enabled. Most getters read the
 * holder on every call, so they reflect its current state. The logger, the upload service and the
 * UTC offset are instead created once and kept in static fields shared by all instances. Two
 * nested classes adapt logging and uploads by passing calls on to the holder's logger and audio
 * uploader.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.tools.utils.TimeZoneUtil;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

import recordcontext.RecordContext;
import recordupload.UploadService;
import serviceannotation.ServiceImplementation;

/**
 * The alias literal is the same string as BUSINESS_ALIAS below, but the two are not linked by the
 * compiler, so renaming one does not rename the other.
 */
@ServiceImplementation(alias = "kf_hh_mixing",value = RecordContext.class)
public class AudioRecordContextImpl implements RecordContext {

    public static final String BUSINESS_ALIAS = "kf_hh_mixing";

    public static final int DEFAULT_VALUE = 0;

    /**
     * Returned as is by getClientType.
     */
    public static final int CLIENT_TYPE = 1;

    /**
     * Static, so one logger serves every instance; it stays null until getLogger first runs.
     */
    public static RecordContext.Logger logger = null;

    public static UploadService uploadService = null;

    /**
     * -1 means not yet computed; getUtcOffsetMinutes replaces it with a minute offset on its first
     * call.
     */
    public static int cachedUtcOffsetMinutes = -1;

    @Override
    public int getChannelCount() {
        // Holder config is read fresh on each call; no format value is cached in this class.
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getChannelCount();
    }

    @Override
    public int getSampleRate() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getSampleRate();
    }

    @NonNull
    @Override
    public String getFilePrefix() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getFilePrefix();
    }

    @Override
    public long getMaxDuration() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getMaxDuration();
    }

    @NonNull
    @Override
    public String getCaller() {
        return "record_in_trip";
    }

    @Override
    public String getRecordDirPath() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getRecordDir().getAbsolutePath();
    }

    @NonNull
    @Override
    public String getFileSuffix() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getFileSuffix();
    }

    @Override
    public boolean useAlternativeMode() {
        return false;
    }

    @Nullable
    @Override
    public RecordContext.Logger getLogger() {
        // Double-checked creation: the unlocked test skips locking once the field is set, and the
        // second test inside the lock stops two threads that both saw null from each making a
        // logger. The class object is the lock for all three lazy fields.
        if (logger == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (logger == null){
                    logger = new InternalLogger();
                }
            }
        }
        return logger;
    }

    @Override
    public UploadService getUploadService() {
        if (uploadService == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (uploadService == null){
                    uploadService = new InternalUploadService<>();
                }
            }
        }
        return uploadService;
    }

    @NonNull
    @Override
    public String getCityId() {
        return AudioRecordBizHolder.INSTANCE.getCityId();
    }

    @Override
    public int getUtcOffsetMinutes() {
        if (cachedUtcOffsetMinutes == -1) {
            synchronized (AudioRecordContextImpl.class) {
                if (cachedUtcOffsetMinutes == -1) {
                    try {
                        // The TimeZoneUtil.getUtcOffset text is parsed as whole minutes; any text
                        // that is not a plain integer goes to the fallback.
                        cachedUtcOffsetMinutes = Integer.parseInt(TimeZoneUtil.getUtcOffset());
                    } catch (NumberFormatException e) {
                        // The fallback takes Calendar.ZONE_OFFSET, the raw zone offset in
                        // milliseconds without daylight saving, and divides it by 60000; for
                        // example 28,800,000 ms becomes 480 minutes.
                        cachedUtcOffsetMinutes = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / (1000 * 60);
                    }
                }
            }
        }
        return cachedUtcOffsetMinutes;
    }

    @Nullable
    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public String getUserId() {
        return AudioRecordBizHolder.INSTANCE.getUserId();
    }

    @Override
    public String getOrderId() {
        return AudioRecordBizHolder.INSTANCE.getOrderId();
    }

    @Override
    public String getToken() {
        return AudioRecordBizHolder.INSTANCE.getToken();
    }

    @Override
    public boolean isRecordEnabled() {
        return AudioRecordBizHolder.INSTANCE.isRecordEnabled();
    }

    @Nullable
    @Override
    public String getExtraInfo() {
        // Builds JSON whose scene_flag is 0 when the holder reports being in scene and 1
        // otherwise; in scene with no current order the result is {"scene_flag":0}.
        JSONObject config = new JSONObject();
        try {
            config.put("scene_flag", AudioRecordBizHolder.INSTANCE.isInScene() ? 0 : 1);
            AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder order = AudioRecordBizHolder.INSTANCE.getCurrentOrder();
            // base_product_id is added only when there is a current order.
            if (order != null) {
                config.put("base_product_id", order.getBaseProductId());
            }
        } catch (Exception e) {
        }
        // Any exception while filling the object is swallowed and the fields put so far are
        // returned, so the result is never null and is at least {}.
        return config.toString();
    }

    @Override
    public boolean useDefaultMode() {
        return true;
    }

    @NonNull
    @Override
    public Context getAppContext() {
        return AudioRecordBizHolder.INSTANCE.getAppContext();
    }

    @Override
    public int getModeType() {
        // 配置为2时返回2，其余返回1
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getModeType() == 2 ? 2 : 1;
    }

    @NonNull
    @Override
    public String getBusinessId() {
        return AudioRecordBizHolder.INSTANCE.getBusinessId();
    }

    @Override
    public int getClientType() {
        return CLIENT_TYPE;
    }
    /**
     * Logger adapter that looks up the holder's logger again on each log call, so a logger later
     * swapped into the holder is used. Only getLogger creates it, through the private constructor.
     */
    public static class InternalLogger implements RecordContext.Logger {

        private InternalLogger() {
        }

        @Override
        public void log(String msg) {
            AudioRecordBizHolder.INSTANCE.getLogger().log(msg);
        }

        @Override
        public void log(String msg, Throwable tr) {
            AudioRecordBizHolder.INSTANCE.getLogger().log(msg, tr);
        }

    }

    /**
     * Adapts the holder's audio uploader to UploadService by translating the uploader's callback
     * into the library callback.
     */
    public static class InternalUploadService<T extends UploadResponse> implements UploadService {

        private InternalUploadService() {
        }

        @Override
        public void upload(String path,
                                Map<String, Object> params,
                                final UploadService.Callback callback) {
            // path and params are passed through untouched; callback is dereferenced on both
            // outcomes, so it must not be null.
            AudioRecordBizHolder.INSTANCE.getAudioUploader().upload(path, params,
                    new AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.AudioUploadCallback() {

                        @Override
                        public void onSuccess(@NonNull AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse
                                                               response) {
                            // Copies errno, errmsg and retry field by field into the library's own
                            // UploadResponse type.
                            UploadResponse uploadResponse = new UploadResponse();
                            uploadResponse.errno = response.getErrno();
                            uploadResponse.errmsg = response.getErrmsg();
                            uploadResponse.retry = response.getRetry();
                            callback.onSuccess(uploadResponse);
                        }

                        @Override
                        public void onFailed() {
                            // The failure reaches the library with no detail from the uploader.
                            callback.onFailed();
                        }

                    });
        }

    }
}
