package com.didi.safety.onesdk.report;

/**
 * Stand-in for the identity-check SDK (OneSdk): one log line of a car-face check.
 */
public class OneSDKLogBeanForcarface extends OnesdkLogBean {
}
