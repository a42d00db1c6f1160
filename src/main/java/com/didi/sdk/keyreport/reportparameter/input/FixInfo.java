package com.didi.sdk.keyreport.reportparameter.input;

/** The fix details a report item carries. */
public class FixInfo {
}
