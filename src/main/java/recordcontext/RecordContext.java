package recordcontext;

import android.content.Context;

import recordupload.UploadService;

/**
 * What the recorder asks of the app: audio format, files, ids, upload and log. The app registers
 * one under its mixing-mode alias.
 */
public interface RecordContext {
    /**
     * Channel count and sample rate together fix the audio format the recorder uses.
     */
    int getChannelCount();

    int getSampleRate();

    String getFilePrefix();

    long getMaxDuration();

    String getCaller();

    String getRecordDirPath();

    String getFileSuffix();

    boolean useAlternativeMode();

    Logger getLogger();

    UploadService getUploadService();

    String getCityId();

    int getUtcOffsetMinutes();

    String getLanguage();

    String getUserId();

    String getOrderId();

    String getToken();

    boolean isRecordEnabled();

    String getExtraInfo();

    boolean useDefaultMode();

    Context getAppContext();

    int getModeType();

    String getBusinessId();

    int getClientType();

    /**
     * This is a two-method log sink; the Throwable form carries a failure alongside the message.
     */
    interface Logger {
        void log(String msg);

        void log(String msg, Throwable tr);
    }
}
