package com.didichuxing.bigdata.dp.locsdk;

/**
 * Why locating failed: an error number (-1 when unknown).
 */
public class ErrInfo {
    private final int errNo;

    public ErrInfo(int errNo) {
        this.errNo = errNo;
    }

    public int getErrNo() {
        return errNo;
    }
}
