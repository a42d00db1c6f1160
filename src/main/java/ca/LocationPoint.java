/*
 * Records one location fix for the map layer as public fields, with getters and setters that read
 * and write them directly. Fields that can be unknown start at -1, such as direction, snr,
 * satellitesNum and the org* values. Numeric fields otherwise start at 0 and strings start empty.
 * The provider is classed as GPS-like by a case-insensitive substring match on "gps" or "vdr",
 * which both isValidGpsProvider and the static isGpsOrVdr use. isSamePoint compares position and
 * motion fields exactly and ignores time and provider.
 */
package ca;

import com.didi.hawaii.utils.LogHelper;

/**
 * 地图SDK专用GPS信息类.
 */
public class LocationPoint {
    /**
     * 无效状态.
     */
    public static final int GPS_STATUS_UNKNOWN = -1;

    /**
     * GPS关闭.
     */
    public static final int GPS_STATUS_DISABLED = 0;

    /**
     * GPS开启.
     */
    public static final int GPS_STATUS_ENABLED = 1;

    /**
     * GPS被禁止使用.
     */
    public static final int GPS_STATUS_DENIED = 2;

    /**
     * GPS可以获取信息.
     */
    public static final int GPS_STATUS_AVAILABLE = 3;

    /**
     * GPS不在服务区域内.
     */
    public static final int GPS_STATUS_UNAVAILABLE = 4;

    /**
     * GPS Provider标识，Android系统用.
     */
    public static final String GPS_PROVIDER = "gps";

    /**
     * Network Provider标识，Android系统用.
     */
    public static final String NETWORK_PROVIDER = "network";

    /**
     * 定位错误类型 ： 0,无错误.
     */
    public static final int ERROR_TYPE_OK = 0;

    /**
     * 定位错误类型 ：1,网络异常.
     */
    public static final int ERROR_TYPE_NETWORK = 1;

    /**
     * 定位错误类型 ：2,坐标数据或结构异常.
     */
    public static final int ERROR_TYPE_BAD_JSON = 2;

    /**
     * 定位错误类型 ：4,坐标参数为WGS84,目前无法处理.
     */
    public static final int ERROR_TYPE_WGS84 = 4;

    /**
     * 定位错误类型 ：404,不明异常.
     */
    public static final int ERROR_TYPE_UNKNOWN = 404;

    /**
     * 本地时间.
     */
    public long localTime = -1;

    /**
     * 纬度.
     */
    public double latitude = 0;

    /**
     * 经度.
     */
    public double longitude = 0;

    /**
     * 精度 ：m.
     */
    public float accuracy = 0;

    /**
     * 方向 ：0~360°.
     */
    public float direction = -1;

    /**
     * 速度：m/s.
     */
    public float velocity = 0;

    /**
     * A fix time kept separate from localTime; toString prints both.
     */
    public long time = 0;

    /**
     * 海拔.
     */
    public double altitude = 0;

    /**
     * 定位点类型.
     */
    public String provider = "";

    /**
     * 定位源，用来区分网络和卫星
     */
    public String source = "";

    /**
     * 手机方向.
     */
    public float phoneDirection = -1;

    /**
     * 是否为FLP点
     */
    public String flpPoint = "";

    /**
     * 定位卫星
     */
    public int satellitesNum = -1;

    /**
     * 定位信噪比
     */
    public float snr = -1;

    /**
     * VDR置信度
     */
    public float nvdrc = -1;

    /**
     * 信号级别
     */
    public int signalLevel = -1;

    /**
     * flag
     */
    public int flag = 0;

    /**
     * 原始经度
     */
    public double orgLng = -1;

    /**
     * 原始纬度
     */
    public double orgLat = -1;

    /**
     * 原始方向
     */
    public float orgDir = -1;

    /**
     * 原始精度
     */
    public float orgAcc = -1;

    /**
     * 北斗
     */
    public boolean isBeiDou = false;

    public void setSnr(float snr) {
        this.snr = snr;
    }

    public void setOrgLng(double orgLng) {
        this.orgLng = orgLng;
    }

    /**
     * Delegates to isValidGpsProvider, so a provider such as "VDR" also counts as GPS here.
     */
    public boolean isGps() {
        return isValidGpsProvider();
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public String getSource() {
        return source;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlpPoint(String flpPoint) {
        this.flpPoint = flpPoint;
    }

    /**
     * 经度,纬度.
     */
    public String getLngLat() {
        // Longitude comes first, e.g. longitude 116.3 and latitude 39.9 give "116.3,39.9", using
        // Java's default double formatting.
        return longitude + "," + latitude;
    }

    /**
     * 定位简要描述.
     */
    public String getDescription() {
        // Returns null, so callers must not dereference the result.
        return null;
    }

    /**
     * 判断是否同一点.
     */
    public boolean isSamePoint(LocationPoint point) {
        if (point == null) {
            return false;
        } else {
            // Uses exact == on floating values, so any rounding difference makes the points
            // differ. A NaN coordinate makes even a point compared with itself unequal. Time,
            // provider, snr and the org* fields are not compared.
            return (latitude == point.latitude)
                    && (longitude == point.longitude)
                    && (direction == point.direction)
                    && (altitude == point.altitude)
                    && (accuracy == point.accuracy)
                    && (velocity == point.velocity);
        }
    }

    /**
     * 是否为GPS点或VDR点
     */
    public static boolean isGpsOrVdr(String provider) {
        // There is no empty check here, so a null provider throws NullPointerException from
        // toLowerCase. Any provider containing the substring matches: "GPS" and "fused_vdr" give
        // true, while "network" gives false.
        return (provider.toLowerCase().contains(GPS_PROVIDER) || provider.toLowerCase().contains("vdr"));
    }

    /**
     * 是否是有效的GPS provider.
     */
    public boolean isValidGpsProvider() {
        // Providers that LogHelper.isEmpty reports as empty are rejected before matching, unlike
        // in the static isGpsOrVdr.
        if (LogHelper.isEmpty(provider)) {
            return false;
        }
        return (provider.toLowerCase().contains(GPS_PROVIDER)
                || provider.toLowerCase().contains("vdr"));
    }


    public double getLatitude() {
        return latitude;
    }


    public float getSnr() {
        return snr;
    }

    public long getTime() {
        return time;
    }


    public double getOrgLat() {
        return orgLat;
    }

    public String getProvider() {
        return provider;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getOrgAcc() {
        return orgAcc;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public int getSatellitesNum() {
        return satellitesNum;
    }

    public float getDirection() {
        return direction;
    }

    public String getFlpPoint() {
        return flpPoint;
    }

    public float getVelocity() {
        return velocity;
    }

    public double getOrgLng() {
        return orgLng;
    }

    public void setNvdrc(float nvdrc) {
        this.nvdrc = nvdrc;
    }

    public void setOrgLat(double orgLat) {
        this.orgLat = orgLat;
    }

    public float getOrgDir() {
        return orgDir;
    }

    public float getNvdrc() {
        return nvdrc;
    }

    public void setSatellitesNum(int satellitesNum) {
        this.satellitesNum = satellitesNum;
    }

    public void setOrgDir(float orgDir) {
        this.orgDir = orgDir;
    }

    public void setOrgAcc(float orgAcc) {
        this.orgAcc = orgAcc;
    }

    @Override
    public String toString() {
        // Accuracy, altitude, phoneDirection and the org* fields are not printed; the nvdrc value
        // is the only labelled entry.
        return "[" + longitude + ", " + latitude + ", " + velocity + ", " + time + ", " + localTime + ", " + provider + ", " + direction + ", " + snr + ", nvdrc:" + nvdrc + ", " + flag + ", " + signalLevel + ", " + source + ", " + satellitesNum + ", " + isBeiDou + "]";
    }

    /**
     * Returns null; there is no extra payload to read.
     */
    public String getExtra() {
        return null;
    }
}
