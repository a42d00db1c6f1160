// Stand-in for the maker's navigation SDK (com.didi.navi.outer.json.DriverRouteParamReq): the driver
// route request parameters.
package com.didi.navi.outer.json;

public class DriverRouteParamReq {
    public String cityId;
    public String orderId;
    /** 1 on the way to pick up, 4 on the trip. */
    public int orderStage;

    /** Where the driver's order comes from, by code. */
    public enum DriverSourceType {
        DEFAULT(0), HXZ(1), HONGHU(2), TRIPCLOUD(3), KEQI(4);

        private final int value;

        DriverSourceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** A point the route passes on its way. */
    public static class WayPoint {
    }
}
