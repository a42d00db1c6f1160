package z0;

import android.util.Log;

import com.didi.drivingrecorder.net.http.BaseResponse;

/**
 * Checks a recorder server reply: only errno SUCCESS is ok; anything else is logged with its
 * message.
 */
public final class ResponseChecker {
    private static final String TAG = "ResponseChecker";

    private ResponseChecker() {
    }

    public static boolean check(BaseResponse response) {
        if (response == null) {
            Log.w(TAG, "empty response");
            return false;
        }
        // Any errno other than SUCCESS fails, and errmsg is logged even when it is null.
        if (response.errno != ServerConfig.StatusCode.SUCCESS) {
            Log.w(TAG, "errno " + response.errno + ": " + response.errmsg);
            return false;
        }
        return true;
    }
}
