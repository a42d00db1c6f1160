package com.didi.nav.driving.sdk.params;

/**
 * Stand-in for the self-driving SDK's parameters: the signed-in user that the host hands over.
 * Nobody is set until a caller sets one.
 */
public final class DrivingParams {
    private static final DrivingParams INSTANCE = new DrivingParams();
    private final UserInfo userInfo = new UserInfo();

    public static DrivingParams getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static final class UserInfo {
        private String userId = "";

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId == null ? "" : userId;
        }
    }
}
