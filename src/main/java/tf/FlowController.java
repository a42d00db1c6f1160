package tf;

import android.util.Log;

import ff.UploadCallback;
import ye.ResultCode;

/**
 * The running check flow. There is none until the SDK is set up (SdkInitHelper.init); the last
 * error is kept for the exit report when there is none.
 */
public class FlowController {

    private static volatile FlowController instance;
    private static volatile int errorCode;
    private static volatile String errorMessage;

    public static FlowController getInstance() {
        return instance;
    }

    public static FlowController create() {
        if (instance == null) {
            synchronized (FlowController.class) {
                if (instance == null) {
                    instance = new FlowController();
                }
            }
        }
        return instance;
    }

    public static void setError(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static String getErrorMessage() {
        return errorMessage;
    }

    /** No upload server is configured for captured data, so the upload fails. */
    public void upload(byte[] bytes, int uploadNo, String fileName, UploadCallback callback) {
        Log.w("FlowController", "no upload server for " + fileName);
        setError(ResultCode.STATE_EXCEPTION.code, "no upload server");
        callback.onFail(ResultCode.STATE_EXCEPTION);
    }

    public void reset() {
        errorCode = 0;
        errorMessage = null;
    }
}
