/*
 * Integer ids for the supported payment channels.
 */
package zd;

public class PayChannel {
    public final static int ALIPAY = 134;      //支付宝的channelId is 134
    public final static int WEIXIN = 133;     //微信的channelId is 133
    public final static int FINPAY = 183;
    public final static int MONTHPAY = 408;
    public final static int WEIXIN_UPGRADE = 194;

    /**
     * Returns true only for the five constants above; any other value, including zero or a
     * negative number, gives false.
     */
    public static boolean isPayChannel(int channel) {
        return channel == PayChannel.ALIPAY || channel == PayChannel.WEIXIN || channel == PayChannel.FINPAY || channel == PayChannel.MONTHPAY || channel == PayChannel.WEIXIN_UPGRADE;
    }
}
