package com.didi.nav.driving.sdk.params;

/** Stand-in for the self-driving SDK's driver parameters: the driver id the host hands over, "" if none. */
public final class DriverParams {
    private static final DriverParams INSTANCE = new DriverParams();
    private String driverId = "";

    public static DriverParams getInstance() {
        return INSTANCE;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId == null ? "" : driverId;
    }
}
