package com.didi.sdk.keyreport.unity;

/** The event details a report item carries. */
public class EventDetail {
}
