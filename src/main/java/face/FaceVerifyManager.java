/*
 * Turns every face-check entry point into one DiFace run and adapts the answer to the callback
 * type each caller uses. faceCheck maps the SDK result to a CheckResult code. check wraps that
 * code in a CheckResult, verify hands it on as is, and startFaceVerify and detect reduce it to
 * whether it equals PASSED. The singleton also keeps an environment string that init sets and
 * getEnv returns.
 */
package face;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didichuxing.diface.DiFace;
import com.didichuxing.diface.DiFaceParam;
import com.didichuxing.diface.core.DiFaceResult;

/**
 * Runs the driver's face checks through the face-check SDK (DiFace). No check server here can
 * waive a check, so one is always due; the SDK's answer reaches the callback.
 */
public final class FaceVerifyManager {

    public static final FaceVerifyManager INSTANCE = new FaceVerifyManager();

    public static final int EVENT_NOT_VERIFIED = FaceVerifyService.CheckResult.NOT_VERIFIED;

    /**
     * Null until init runs; volatile so that a value set on one thread is seen by getEnv on
     * another.
     */
    private volatile String env;

    private FaceVerifyManager() {
    }

    public void init(String env) {
        this.env = env;
    }

    public String getEnv() {
        return env;
    }

    public boolean shouldCheck(FaceVerifyService.CheckParams params) {
        return true;
    }

    /**
     * A null callback still starts the SDK check; only the answer is dropped.
     */
    public void check(FaceVerifyService.CheckParams params, FaceVerifyService.CheckCallback callback) {
        faceCheck(code -> {
            if (callback != null) {
                callback.onResult(new FaceVerifyService.CheckResult(code));
            }
        });
    }

    public void verify(FaceVerifyService.VerifyParams params, FaceVerifyService.VerifyCallback callback) {
        faceCheck(code -> {
            if (callback != null) {
                callback.onResult(code);
            }
        });
    }

    /**
     * TICKET_EXPIRED and NOT_VERIFIED both arrive here as false, so this listener cannot tell an
     * invalid user token from a failed check.
     */
    public void startFaceVerify(FaceVerifyService.VerifyParams params, FaceVerifyService.FaceVerifyListener callback) {
        faceCheck(code -> {
            if (callback != null) {
                callback.onResult(code == FaceVerifyService.CheckResult.PASSED);
            }
        });
    }

    public void detect(FaceVerifyService.DetectParams params, FaceVerifyService.DetectCallback callback) {
        faceCheck(code -> {
            if (callback != null) {
                callback.onResult(code == FaceVerifyService.CheckResult.PASSED);
            }
        });
    }

    /**
     * False for a null result; only the code that faceCheck gives for DiFace's
     * USER_TOKEN_INVALIDATE counts.
     */
    public boolean isTicketExpired(FaceVerifyService.CheckResult result) {
        return result != null && result.code == FaceVerifyService.CheckResult.TICKET_EXPIRED;
    }

    /** One check through DiFace; success counts as passed, an invalid token as an expired ticket, any other answer as not verified. */
    private void faceCheck(FaceVerifyService.VerifyCallback done) {
        // Each call starts a fresh SDK run with a default DiFaceParam, and logs the raw result
        // code before mapping it.
        DiFace.verify(new DiFaceParam(), result -> {
            AppLogger.getInstance().info("FaceVerifyManager", "face check: " + result.resultCode);
            done.onResult(result.resultCode == DiFaceResult.ResultCode.SUCCESS
                    ? FaceVerifyService.CheckResult.PASSED
                    : result.resultCode == DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE
                    ? FaceVerifyService.CheckResult.TICKET_EXPIRED : FaceVerifyService.CheckResult.NOT_VERIFIED);
        });
    }
}
