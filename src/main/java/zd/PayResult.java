/*
 * Payment outcome codes: OK and OK_IS_SIGNED are the two non-negative success codes, and each
 * negative value marks cancellation or a distinct kind of failure.
 */
package zd;

public class PayResult {
    public final static int CANCEL = -1;
    public final static int FAILED = -2;
    public final static int FAILED_POLL = -3;
    public final static int FAILED_TOKEN_INVALID = -4;
    public final static int FAILED_NETWORK_ERROR = -5;
    public final static int FAILED_ALI_NOT_INSTALL = -6;
    public final static int FAILED_WX_NOT_INSTALL = -7;
    public final static int FAILED_WX_NOT_SUPPORT = -8;
    public final static int FAILED_QQ_NOT_INSTALL = -9;
    public static final int OK = 0;

    public static final int OK_IS_SIGNED = 1;
}
