// Stand-in for the universal auth SDK's verify info: the channels a user may verify with.
package com.kf.universal.auth.api.verify.bean;

public class VerifyBean {
    public static class ChannelBean {
        public int channelID;
        public String channelName;
        public String icon;
    }
}
