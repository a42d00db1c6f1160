/*
 * Fixed pairs of a code and a message that report how a session ended. The codes run from 100000
 * to 100006, then jump to 100024. The constructor is public and equals is not overridden, so
 * callers compare the code field, as the tests do.
 */
package ye;

/**
 * How a check session ended: a code and its message.
 */
public class ResultCode {

    /**
     * 100000 is the one code here that stands for success.
     */
    public static final ResultCode SUCCESS = new ResultCode(100000, "success");
    public static final ResultCode STATE_EXCEPTION = new ResultCode(100001, "state exception");
    public static final ResultCode USER_CANCEL = new ResultCode(100002, "user cancel");
    public static final ResultCode CAMERA_UNAVAILABLE = new ResultCode(100003, "camera unavailable");
    public static final ResultCode ACTIVITY_DESTROY = new ResultCode(100004, "activity destroyed");
    public static final ResultCode BUSINESS_CANCEL_ACTIVELY = new ResultCode(100005, "business cancel");
    public static final ResultCode USER_TOKEN_INVALIDATE = new ResultCode(100006, "user token invalid");
    public static final ResultCode GLOBAL_BIOMETRIC_CHANGED = new ResultCode(100024, "biometric changed");

    /**
     * This number is what callers compare, for example against CollectResult.code.
     */
    public final int code;
    public final String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
