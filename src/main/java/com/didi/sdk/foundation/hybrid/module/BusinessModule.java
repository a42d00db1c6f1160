package com.didi.sdk.foundation.hybrid.module;

import android.content.Intent;

import com.didi.sdk.foundation.tools.BroadcastUtil;

/**
 * The web pages' business calls: a page that interrupts a step (e.g. a check before the fare
 * starts) reports its result to the waiting state, and hears back once the step ran.
 */
public class BusinessModule {
    /** Told to the page when the interrupted step ran again: extras "success" and "params_msg". */
    public static final String ACTION_RUN_SUCCESS = "action_common_run_success";

    /** Result of the page: scene, order id and the page's message (e.g. a verify code). */
    public interface RunCallback {
        /**
         * apiType names the scene the page interrupted.
         */
        void onResult(int apiType, String orderId, String verifyCode);
    }

    public static void sendRunSuccessBroadcast(boolean success, String msg) {
        // Receivers read the extras by these names, so the keys and the action must stay as they
        // are.
        BroadcastUtil.send(new Intent(ACTION_RUN_SUCCESS).putExtra("success", success).putExtra("params_msg", msg));
    }
}
