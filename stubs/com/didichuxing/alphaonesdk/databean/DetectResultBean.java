package com.didichuxing.alphaonesdk.databean;

import com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean;

/**
 * Stand-in for the on-device detection SDK: the result of detecting one camera frame.
 */
public class DetectResultBean {
    public BankcardResultBean bankcardResultBean;
}
