/*
 * Static wrappers over NetUtil POST and GET that return only the response body bytes, or null when
 * NetUtil gives no response; exceptions reach the caller.
 */
package f7;

import com.didi.hawaii.net.NetUtil;

/**
 * Helper that handles network communication
 */
public class NetworkHelper {

    public static byte[] post(String url, byte[] postData) throws Exception {
        NetUtil.NetResponse response = NetUtil.doPost(url, postData);
        return response == null ? null : response.bytResponse;
    }

    public static byte[] get(String url) throws Exception {
        NetUtil.NetResponse response = NetUtil.doGet(url);
        return response == null ? null : response.bytResponse;
    }
}
