package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.OneSdkParam;

/**
 * Stand-in for the identity-check SDK (OneSdk): the base of the handler that runs one kind of
 * check.
 */
public abstract class BizHandler {

    public final OneSdkParam param;

    protected BizHandler(OneSdkParam param) {
        this.param = param;
    }
}
