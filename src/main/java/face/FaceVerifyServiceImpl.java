/*
 * Implements the face-verification service that the service-provider annotation registers, and
 * forwards each call to the shared FaceVerifyManager singleton. setConfig keeps the config for
 * getConfig and initialises the manager with the config's environment. getConfig returns null
 * until setConfig has run. Check callbacks are wrapped so that an expired-ticket result also
 * triggers a logout after the caller has been notified. Verify callbacks get a plain pass-through
 * wrapper. A null callback is handed to the manager as null, not wrapped.
 */
package face;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.FaceVerifyConfig;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.sdk.business.api.LoginApi;

@spi.ServiceProvider(FaceVerifyService.class)
public class FaceVerifyServiceImpl implements FaceVerifyService {

    public static final String TAG = "FaceVerifyServiceImpl -> ";

    /**
     * Holds the config from the latest setConfig call; each call replaces it.
     */
    public FaceVerifyConfig service;

    @Override
    public boolean shouldCheck(@Nullable FaceVerifyService.CheckParams log) {
        return FaceVerifyManager.INSTANCE.shouldCheck(log);
    }

    @Override
    public void setConfig(@NonNull FaceVerifyConfig service) {
        this.service = service;
        // The manager receives only the environment value, not the whole config.
        FaceVerifyManager.INSTANCE.init(service.getEnv());
    }

    @Override
    public void detect(@NonNull FaceVerifyService.DetectParams params, @Nullable DetectCallback
                                     callback) {
        FaceVerifyManager.INSTANCE.detect(params, callback);
    }

    @Override
    public void startFaceVerify(@NonNull FaceVerifyService.VerifyParams request, @Nullable FaceVerifyService.FaceVerifyListener callback) {
        FaceVerifyManager.INSTANCE.startFaceVerify(request, callback);
    }

    @Override
    public void startCheck(@NonNull FaceVerifyService.CheckParams params, @Nullable CheckCallback callback) {
        // Routed through setLogoutListener so the caller's callback gets the logout-on-expiry
        // wrapper.
        setLogoutListener(params, callback);
    }

    @NonNull
    @Override
    public FaceVerifyConfig getConfig() {
        return service;
    }

    @Override
    public void startVerify(@NonNull FaceVerifyService.VerifyParams params, @Nullable VerifyCallback
                                    callback) {
        verify(params, callback);
    }

    /**
     * A non-null callback is wrapped in ResultWrapper, which passes the event code through
     * unchanged.
     */
    public final void verify(VerifyParams params, VerifyCallback callback) {
        FaceVerifyManager.INSTANCE.verify(params,
                callback != null ? new FaceVerifyServiceImpl.ResultWrapper(callback) : null);
    }

    public final void setLogoutListener(FaceVerifyService.CheckParams params,
                                   @Nullable CheckCallback callback) {
        // The manager decides whether the check result counts as an expired ticket. The wrapper
        // only reacts to that decision.
        FaceVerifyManager.INSTANCE.check(params,
                callback != null ? new FaceVerifyServiceImpl.LogoutCallbackWrapper(callback) : null);
    }

    public static class ResultWrapper implements VerifyCallback {

        public VerifyCallback delegate;

        public ResultWrapper(@NonNull VerifyCallback callback) {
            delegate = callback;
        }

        @Override
        public void onResult(@NonNull int event) {
            delegate.onResult(event);
        }
    }

    /**
     * The wrapped callback always gets the result first. Logout runs afterwards, and only when the
     * manager reports the ticket as expired. The caller therefore sees the result before logout
     * starts.
     */
    public static class LogoutCallbackWrapper implements CheckCallback {

        public CheckCallback delegate;

        public LogoutCallbackWrapper(@NonNull CheckCallback callback) {
            delegate = callback;
        }

        @Override
        public void onResult(@NonNull CheckResult error) {
            delegate.onResult(error);

            if (!FaceVerifyManager.INSTANCE.isTicketExpired(error)) {
                return;
            }

            AppLogger.getInstance().info(TAG, "logout. (ticket expired！)");
            Bundle bundle = new Bundle();
            bundle.putInt("logout_scene", 4);
            LoginApi.getInstance().logout(bundle);
        }
    }
}
