package com.didi.sdk.business.api;

import android.view.MotionEvent;

/** Reports driver actions (charging, grabbing, refusing orders) to the security service. */
public interface SecurityReportService {
    /** Reports the host passes on as they happen. */
    interface Callbacks {
        /**
         * Custom info arrives as a JSON string, like the report methods below.
         */
        void reportCustomInfo(String jsonString);

        void reportTouchEvent(MotionEvent ev);

        void reset();
    }

    Callbacks getCallbacks();

    /**
     * Takes the application and the debug flag together in one SecurityConfig.
     */
    void init(SecurityConfig config);

    String getSecurityToken(String url);

    void reportStartCharge(String jsonString);

    void reportStopCharge(String jsonString);

    void reportGrabOrder(String jsonString);

    void reportRefuseOrder(String jsonString);

    void reportGrabOrderJoin(String jsonString);

    void reportSpeedOrder(String jsonString);
}
