package com.didi.safety.onesdk.business;

import android.content.Context;
import android.util.Log;

import com.didi.safety.onesdk.OneSdkParam;

import tf.JalnoVelCore;
import ye.ResultCode;

/**
 * Stand-in for the identity-check SDK (OneSdk): starts a check's capture screen. There is no
 * camera or check engine here, so the session ends at once as CAMERA_UNAVAILABLE.
 */
public class BusinessLauncher {

    private final OneSdkParam param;
    private final BizHandler handler;

    public BusinessLauncher(Context context, OneSdkParam param, BizHandler handler) {
        this.param = param;
        this.handler = handler;
    }

    public void launch() {
        Log.i("BusinessLauncher", handler.getClass().getSimpleName() + " " + param.cardArray + ": no camera");
        JalnoVelCore.finishWithResult(ResultCode.CAMERA_UNAVAILABLE, null);
    }
}
