package com.didichuxing.alphaonesdk.databean;

/**
 * Stand-in for the on-device detection SDK: the result of detecting one camera frame.
 */
public class DetectResultBean {
}
