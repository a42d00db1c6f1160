package com.didi.thirdpartylogin.base.model;

/**
 * Outcome of a third-party login attempt: status 0 for success, 1 for failure, and when it began.
 */
public class ThirdPartyLoginResp {

    private long startTime;
    private int status;

    /**
     * Setters return this so calls chain.
     */
    public ThirdPartyLoginResp setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public ThirdPartyLoginResp setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getStatus() {
        return status;
    }
}
