package com.didi.safety.onesdk.business;

/**
 * Stand-in for the identity-check SDK (OneSdk): the business that started a check flow.
 */
public interface BizCallback {
}
