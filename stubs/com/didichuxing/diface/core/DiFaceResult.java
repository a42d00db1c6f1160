// Stand-in for the maker's face-check SDK (DiFace): the result of one verification.
package com.didichuxing.diface.core;

public class DiFaceResult {
    public enum ResultCode {
        SUCCESS(0, 0, "success"),
        USER_TOKEN_INVALIDATE(2, 2001, "token invalid"),
        FACE_UNAVAILABLE(1, 1001, "face check unavailable");

        public final int resultCode;
        public final int subCode;
        public final String resultMessage;

        ResultCode(int resultCode, int subCode, String resultMessage) {
            this.resultCode = resultCode;
            this.subCode = subCode;
            this.resultMessage = resultMessage;
        }
    }

    public final String sessionId;
    public final int faceResultCode;
    public final ResultCode resultCode;

    public DiFaceResult(String sessionId, ResultCode resultCode) {
        this.sessionId = sessionId;
        this.faceResultCode = resultCode == null ? 0 : resultCode.subCode;
        this.resultCode = resultCode;
    }
}
