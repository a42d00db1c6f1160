/*
 * Static facade over SecurityWrapper. initSdk picks a mode from the debug flag and registers an
 * ISecurityInfo that reads uid, phone and ticket from LoginApi. The other methods forward
 * directly, and the six order and charge reporters each send their JSON under a fixed event-name
 * constant. Only initSdk catches exceptions, and it logs them rather than rethrowing.
 */
package qm;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.LoginApi;
import com.didi.security.wireless.adapter.ISecurityInfo;
import com.didi.security.wireless.adapter.SecurityWrapper;

/**
 * Security report helper.
 */
public class SecurityReportHelper {
    public static final String TAG = "SecurityReportHelper -> ";
    /**
     * Event names passed as the first argument to reportEvent. Each one is used by exactly one
     * report method below.
     */
    public static final String EVENT_GRAB_ORDER = "event_grab_order";
    public static final String EVENT_STOP_CHARGE = "event_stop_charge";
    public static final String EVENT_START_CHARGE = "event_start_charge";
    public static final String EVENT_GRAB_ORDER_JOIN = "event_grab_order_join";
    public static final String EVENT_REFUSE_ORDER = "event_refuse_order";
    public static final String EVENT_SPEED_ORDER = "event_speed_order";

    /**
     * Debug selects COM mode, any other build UNCOM. setMode is called before init.
     */
    public static void initSdk(Application app, final boolean isDebug) {
        try {
            SecurityWrapper.setMode(app,
                    isDebug ? SecurityWrapper.uMode.COM : SecurityWrapper.uMode.UNCOM);
            SecurityWrapper.init(app, new ISecurityInfo() {
                // The init error code is ignored here.
                @Override
                public void onInit(int error) {
                }

                // The values are looked up on every call, so they follow the current login rather
                // than a snapshot taken at init.
                @Override
                public String getUid() {
                    return LoginApi.getInstance().getUid();
                }

                @Override
                public String getPhone() {
                    return LoginApi.getInstance().getPhone();
                }

                @Override
                public String getTicket() {
                    return LoginApi.getInstance().getTicket();
                }
            });
        } catch (Exception e) {
            AppLogger.getInstance().error(TAG, "Initialize security SDK error", e);
        }
    }

    /**
     * Unlike initSdk, this has no try/catch, so exceptions from the wrapper reach the caller.
     */
    public static void reportCustomInfo(String jsonString) {
        SecurityWrapper.reportCustomInfo(jsonString);
    }

    public static void reportTouchEvent(MotionEvent ev) {
        SecurityWrapper.onTouchEvent(ev);
    }

    public static void reset() {
        SecurityWrapper.reset();
    }

    /**
     * Returns whatever SecurityWrapper produces for this URL, unchanged.
     */
    public static String getSecurityToken(String url) {
        return SecurityWrapper.getSecurityToken(url);
    }

    /**
     * Start charge order.
     */
    public static void reportStartCharge(String jsonString) {
        SecurityWrapper.reportEvent(EVENT_START_CHARGE, jsonString);
    }

    /**
     * Stop charge order.
     */
    public static void reportStopCharge(String jsonString) {
        SecurityWrapper.reportEvent(EVENT_STOP_CHARGE, jsonString);
    }

    /**
     * Grab order.
     */
    public static void reportGrabOrder(String jsonString) {
        SecurityWrapper.reportEvent(EVENT_GRAB_ORDER, jsonString);
    }

    /**
     * Refuse order.
     */
    public static void reportRefuseOrder(String jsonString) {
        SecurityWrapper.reportEvent(EVENT_REFUSE_ORDER, jsonString);
    }

    /**
     * Join grab order.
     */
    public static void reportGrabOrderJoin(String jsonString) {
        SecurityWrapper.reportEvent(EVENT_GRAB_ORDER_JOIN, jsonString);
    }

    /**
     * Speed order.
     */
    public static void reportSpeedOrder(String jsonString) {
        SecurityWrapper.reportEvent(EVENT_SPEED_ORDER, jsonString);
    }

}
