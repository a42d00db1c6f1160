// Stand-in for the maker's push protocol: the driver pay message as it arrives by push.
package com.didi.sdk.foundation.protobuf;

public class DriverMsgPayReq {
    public String msg_id;
    public String title;
    public String content;
    public String url;
}
