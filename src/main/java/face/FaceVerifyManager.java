package face;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.FaceVerifyService;

/**
 * Runs the driver's face checks. There is no face engine or check server here, so no check is
 * due and every check or verification that is started ends "not verified".
 */
public final class FaceVerifyManager {

    public static final FaceVerifyManager INSTANCE = new FaceVerifyManager();

    public static final int EVENT_NOT_VERIFIED = FaceVerifyService.CheckResult.NOT_VERIFIED;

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
        return false;
    }

    public void check(FaceVerifyService.CheckParams params, FaceVerifyService.CheckCallback callback) {
        AppLogger.getInstance().info("FaceVerifyManager", "no face engine: not verified");
        if (callback != null) {
            callback.onResult(new FaceVerifyService.CheckResult(FaceVerifyService.CheckResult.NOT_VERIFIED));
        }
    }

    public void verify(FaceVerifyService.VerifyParams params, FaceVerifyService.VerifyCallback callback) {
        if (callback != null) {
            callback.onResult(EVENT_NOT_VERIFIED);
        }
    }

    public void startFaceVerify(FaceVerifyService.VerifyParams params, FaceVerifyService.FaceVerifyListener callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public void detect(FaceVerifyService.DetectParams params, FaceVerifyService.DetectCallback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public boolean isTicketExpired(FaceVerifyService.CheckResult result) {
        return result != null && result.code == FaceVerifyService.CheckResult.TICKET_EXPIRED;
    }
}
