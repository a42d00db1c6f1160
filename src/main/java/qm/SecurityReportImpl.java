/*
 * Service-provider implementation of SecurityReportService that delegates all work to
 * SecurityReportHelper. init unpacks the application and debug flag from SecurityConfig.
 * getCallbacks hands out a single SecurityCallbacks instance, created with the service, for
 * custom-info, touch-event and reset reporting. The event report methods forward their JSON
 * unchanged, each to the helper method with the matching event name.
 */
package qm;

import android.view.MotionEvent;

import com.didi.sdk.business.api.SecurityConfig;
import com.didi.sdk.business.api.SecurityReportService;

/**
 * Security report service implements.
 */
@spi.ServiceProvider(SecurityReportService.class)
public class SecurityReportImpl implements SecurityReportService {

    /**
     * Holds no state, since each method forwards straight to the static helper, so one instance
     * can be shared.
     */
    public static class SecurityCallbacks implements SecurityReportService.Callbacks {

        @Override
        public void reportCustomInfo(final String jsonString) {
            SecurityReportHelper.reportCustomInfo(jsonString);
        }

        @Override
        public void reportTouchEvent(MotionEvent ev) {
            SecurityReportHelper.reportTouchEvent(ev);
        }

        @Override
        public void reset() {
            SecurityReportHelper.reset();
        }
    }

    /**
     * Created once per service instance, so every getCallbacks call returns the same object.
     */
    public final SecurityReportService.Callbacks callbacks = new SecurityCallbacks();

    @Override
    public SecurityReportService.Callbacks getCallbacks() {
        return callbacks;
    }

    @Override
    public void init(SecurityConfig config) {
        // config must be non-null. Its application and debug flag go straight into initSdk, which
        // logs any initialisation failure instead of throwing.
        SecurityReportHelper.initSdk(config.getApplication(), config
                .isDebug());
    }

    @Override
    public String getSecurityToken(String url) {
        // Unlike init, this path has no exception handling.
        return SecurityReportHelper.getSecurityToken(url);
    }

    /**
     * Start charge order.
     */
    @Override
    public void reportStartCharge(String jsonString) {
        SecurityReportHelper.reportStartCharge(jsonString);
    }

    /**
     * Stop charge order.
     */
    @Override
    public void reportStopCharge(String jsonString) {
        SecurityReportHelper.reportStopCharge(jsonString);
    }

    /**
     * Grab order.
     */
    @Override
    public void reportGrabOrder(String jsonString) {
        SecurityReportHelper.reportGrabOrder(jsonString);
    }

    /**
     * Refuse order.
     */
    @Override
    public void reportRefuseOrder(String jsonString) {
        SecurityReportHelper.reportRefuseOrder(jsonString);
    }

    /**
     * Join grab order.
     */
    @Override
    public void reportGrabOrderJoin(String jsonString) {
        SecurityReportHelper.reportGrabOrderJoin(jsonString);
    }

    /**
     * Speed order.
     */
    @Override
    public void reportSpeedOrder(String jsonString) {
        SecurityReportHelper.reportSpeedOrder(jsonString);
    }
}
