/*
 * Integer result codes for the payment flow, covering success and already-paid through password,
 * key, token, timeout, balance, query and system-busy errors.
 */
package q70;

public class PayErrorCodes {
    /**
     * 支付成功
     */
    public static final int SUCCESS = 200;
    /**
     * 订单已支付
     */
    public static final int ORDER_PAID = 201;
    /**
     * 支付失败
     */
    public static final int ORDER_PAY_FAILED = 700;
    /**
     * 支付失败，需要刷新
     */
    public static final int PAY_FAILED_NEED_REFRESH = 444;
    /**
     * 密码错误
     */
    public static final int ERROR_PWD = 800;
    /**
     * 密码错误失败
     */
    public static final int ERROR_PWD_FAILURE = 20002;
    public static final int ERROR_PWD_CAPS = 70007;
    /**
     * 密钥过期
     */
    public static final int ERROR_KEY_EXPIRED = 70009;
    /**
     * 系统繁忙
     */
    public static final int ERROR_SYSTEM_BUSY_1 = 555;
    /**
     * Further codes in the system-busy group, alongside ERROR_SYSTEM_BUSY_1.
     */
    public static final int ERROR_SYSTEM_BUSY_2 = 701;
    public static final int ERROR_SYSTEM_BUSY_3 = 10003;

    /**
     * 业务查询无结果
     */
    public static final int BIZ_QUERY_NO_RESULT = 511;
    /**
     * 请求超时
     */
    public static final int ERROR_TIMEOUT_1 = 140202;
    /**
     * Second timeout code, paired with ERROR_TIMEOUT_1.
     */
    public static final int ERROR_TIMEOU_2 = 190005;
    /**
     * 金额不足
     */
    public static final int MONEY_NOT_ENOUGH = 607;

    public static final int ERROR_TOKEN_EXPIRED = 14002;
}
