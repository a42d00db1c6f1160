package com.didichuxing.alphaonesdk.databean.bankcard;

import com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner.BankcardDetectBean;

/**
 * Stand-in for the on-device detection SDK: a bank card found in a frame (result_flag 1), or none
 * (0); how complete and how large (ratio of the frame) it is, and its quality.
 */
public class BankcardResultBean {
    public int result_flag;
    public BankcardDetectBean[] detection_result;
    public float complete;
    public float ratio;
    public float quality;
}
