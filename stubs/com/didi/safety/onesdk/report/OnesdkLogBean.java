package com.didi.safety.onesdk.report;

/**
 * Stand-in for the identity-check SDK (OneSdk): one log line of a check flow.
 */
public class OnesdkLogBean {
    public String eventid;
    public long client_timestamp;
}
