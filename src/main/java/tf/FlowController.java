package tf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import ff.UploadCallback;
import ye.ResultCode;

/**
 * The running check flow. There is none until the SDK is set up (SdkInitHelper.init); the last
 * error is kept for the exit report when there is none.
 */
public class FlowController {

    /**
     * volatile so the double-checked create publishes a fully built object to other threads.
     */
    private static volatile FlowController instance;
    private static volatile int errorCode;
    /**
     * The error fields are static and shared by every instance and by the exit report, whether or
     * not a flow exists.
     */
    private static volatile String errorMessage;

    /**
     * Null until create has run.
     */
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
        // Two separate volatile writes: a reader racing a setError call may see the new code with
        // the old message.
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
        // The error is recorded before the callback, so a callback reading getErrorCode already
        // sees STATE_EXCEPTION.
        setError(ResultCode.STATE_EXCEPTION.code, "no upload server");
        callback.onFail(ResultCode.STATE_EXCEPTION);
    }

    public void reset() {
        // Clears the static error for every caller, not just this instance.
        errorCode = 0;
        errorMessage = null;
    }

    /** Told how asking for the camera went. */
    public interface PermissionCallback {
        void onFailure(ResultCode resultCode);

        void onSuccess();

        void onPermissionStatus(int permissionStatus, String alertWriting);
    }

    /**
     * Starts capturing a card. From the album the photo comes through the guide page; the camera
     * capture has no camera here, so the flow ends CAMERA_UNAVAILABLE.
     */
    public void startCollect(int cardIndex, FragmentActivity activity, boolean fromAlbum) {
        // With fromAlbum true nothing happens here.
        if (!fromAlbum) {
            JalnoVelCore.finishWithResult(ResultCode.CAMERA_UNAVAILABLE, null);
        }
    }

    /** Status 1 with the camera permission granted, else status 2 and CAMERA_UNAVAILABLE. */
    public void requestCameraPermission(int cardIndex, PermissionCallback callback) {
        Context context = JalnoVelCore.getAppContext();
        // A missing app context counts as not granted.
        boolean granted = context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        // The status arrives before onSuccess or onFailure.
        callback.onPermissionStatus(granted ? 1 : 2, null);
        if (granted) {
            callback.onSuccess();
        } else {
            callback.onFailure(ResultCode.CAMERA_UNAVAILABLE);
        }
    }
}
