/*
 * Each call reads LoginApi's uid anew and wraps it in a new immutable DriverInfo.
 */
package com.didi.sdk.business.api;

/** The signed-in driver (LoginApi's uid as a number; 0 when none). */
public final class DriverInfoManager {

    private DriverInfoManager() {
    }

    public static DriverInfo getDriverInfo() {
        long id;
        try {
            id = Long.parseLong(LoginApi.getInstance().getUid());
        } catch (RuntimeException e) {
            id = 0;
        }
        return new DriverInfo(id);
    }

    public static final class DriverInfo {
        private final long id;

        DriverInfo(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }
}
