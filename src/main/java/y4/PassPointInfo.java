/*
 * Mutable bean for one point on an order's route: order id, two type codes and a
 * latitude/longitude pair. Every field starts at INVALID_VALUE, so -1 marks a value never set, and
 * the setters store values without validation.
 */
package y4;

/**
 * 途经点数据封装类
 */
public class PassPointInfo {

    /**
     * 默认值
     */
    public static final int INVALID_VALUE = -1;

    /**
     * 乘客上车点
     */
    public static final int PASS_POINT_GET_ON_TYPE = 0;

    /**
     * 乘客下车点
     */
    public static final int PASS_POINT_GET_OFF_TYPE = 1;

    /**
     * 司机所在位置
     */
    public static final int PASS_POINT_DRIVER_LOC_TYPE = 2;

    /**
     * 出发点
     */
    public static final int POINT_TYPE_START = 0;

    /**
     * 目的地
     */
    public static final int POINT_TYPE_DESTINATION = 1;

    /**
     * 途经点
     */
    public static final int POINT_TYPE_PASS = 2;


    /**
     * The field is a long, and INVALID_VALUE widens to -1L here.
     */
    public long orderId = INVALID_VALUE;

    /**
     * The PASS_POINT_* and POINT_TYPE_* groups both use 0, 1 and 2, so a stored type code can be
     * read correctly only against the group it was taken from.
     */
    public int odType = INVALID_VALUE;

    public int pointType = INVALID_VALUE;
    /**
     * 纬度
     */
    public double lat = INVALID_VALUE;
    /**
     * 经度
     */
    public double lng = INVALID_VALUE;

    public void setOdType(int odType) {
        this.odType = odType;
    }

    public double getLng() {
        return lng;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public int getPointType() {
        return pointType;
    }

    public double getLat() {
        return lat;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOdType() {
        return odType;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public String toString() {
        // Prints every field with default number formatting, so unset coordinates appear as -1.0.
        return "PassPointInfo{" +
                "orderId=" + orderId +
                ", odType=" + odType +
                ", pointType=" + pointType +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
