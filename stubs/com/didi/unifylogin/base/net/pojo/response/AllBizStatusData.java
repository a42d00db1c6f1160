package com.didi.unifylogin.base.net.pojo.response;

/**
 * Stand-in for the unified-login SDK's per-business login status reply.
 */
public class AllBizStatusData {

    public static class BizInfo {
        private final int bizId;
        private final String bizName;
        private final boolean available;

        public BizInfo(int bizId, String bizName, boolean available) {
            this.bizId = bizId;
            this.bizName = bizName;
            this.available = available;
        }

        public int getBizId() {
            return bizId;
        }

        public String getBizName() {
            return bizName;
        }

        public boolean isAvailable() {
            return available;
        }
    }
}
