// Stand-in for the universal pay SDK's panel model: only the deduction items the views list.
package com.kf.universal.pay.biz.model;

public class UniversalViewModel {

    /** One deduction row (coupon, card, goods); deductionStatus 1 = selected. */
    public static class TotalFeeItem {
        public int channelId;
        public int status;
        public String couponId;
        public String deductionId;
        public String deductionURL;
        public boolean isShowDeductionCheckbox;
        public int deductionStatus;
        public String iconUrl;
        public String tagIcon;
        public String name;
        public String value;

        public boolean isCurSelect() {
            return deductionStatus == 1;
        }
    }
}
