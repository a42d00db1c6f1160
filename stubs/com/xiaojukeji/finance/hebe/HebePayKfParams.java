// Stand-in for the month-pay (hebe) SDK's payment parameters.
package com.xiaojukeji.finance.hebe;

public class HebePayKfParams {
    public final String token;
    public final String orderId;
    public final String bizInfo;
    public final long amount;
    public String utmSource;
    public String utmMedium;
    public String utmCampaign;
    public String utmContent;
    public String channelId;
    public String contractInfo;

    private HebePayKfParams(Builder builder) {
        token = builder.token;
        orderId = builder.orderId;
        bizInfo = builder.bizInfo;
        amount = builder.amount;
        utmSource = builder.utmSource;
        utmMedium = builder.utmMedium;
        utmCampaign = builder.utmCampaign;
        utmContent = builder.utmContent;
        channelId = builder.channelId;
        contractInfo = builder.contractInfo;
    }

    public static class Builder {
        private final String token;
        private final String orderId;
        private final String bizInfo;
        private final long amount;
        private String utmSource;
        private String utmMedium;
        private String utmCampaign;
        private String utmContent;
        private String channelId;
        private String contractInfo;

        public Builder(String token, String orderId, String bizInfo, long amount) {
            this.token = token;
            this.orderId = orderId;
            this.bizInfo = bizInfo;
            this.amount = amount;
        }

        public Builder setUtmSource(String value) {
            utmSource = value;
            return this;
        }

        public Builder setUtmMedium(String value) {
            utmMedium = value;
            return this;
        }

        public Builder setUtmCampaign(String value) {
            utmCampaign = value;
            return this;
        }

        public Builder setUtmContent(String value) {
            utmContent = value;
            return this;
        }

        public Builder setChannelId(String value) {
            channelId = value;
            return this;
        }

        public Builder setContractInfo(String value) {
            contractInfo = value;
            return this;
        }

        public HebePayKfParams build() {
            return new HebePayKfParams(this);
        }
    }
}
