package com.didichuxing.bigdata.dp.locsdk;

/**
 * Why locating failed: an error number (-1 when unknown) and a message.
 */
public class ErrInfo {
    private final int errNo;
    /**
     * Starts empty rather than null, so getMessage is never null unless setMessage is given null.
     */
    private String message = "";

    public ErrInfo() {
        this(-1);
    }

    public ErrInfo(int errNo) {
        this.errNo = errNo;
    }

    public int getErrNo() {
        return errNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
