/*
 * String constants in one class: a global-params key, a channel id key, and labels for network,
 * request, unknown-value and RPC-service-init errors.
 */
package constants;

public class PayConstants {
    public static final String KEY_DIDI_PAY_SDK_GLOBAL_PARAMS = "gather_didi_pay";
    //频道id
    public static final String CHANNEL_ID = "channelId";
    //网络错误
    public static final String NETWORK_ERROR = "networkError";
    //未知值
    public static final String UNKNOWN_VALUE = "unKnow";
    //请求错误
    public static final String REQUEST_ERROR = "requestError";
    public static final String RPC_SERVICE_INIT_ERROR = "rpcServiceInitError";

}
