/*
 * Latitude/longitude helpers: exact and tolerant equality checks, and a great-circle distance in
 * meters from the spherical law of cosines. The tolerant check is used when comparing the map
 * center with a POI.
 */
package departure;

import com.didi.common.map.model.LatLng;

public class GeoUtils {

    /**
     * The radius is in meters (about 6370.7 km); DEG_TO_RAD approximates pi over 180.
     */
    public static double EARTH_RADIUS = 6.3706935E06;
    public static double DEG_TO_RAD = 0.01745329252;

    /**
     * 判断Latlng是否相同
     * @param d1 d2
     * @return boolean
     */
    public static boolean isSameLatLng(LatLng d1, LatLng d2) {
        if(d1 == null || d2 == null){
            return false;
        }
        return d1.latitude == d2.latitude && d1.longitude == d2.longitude;
    }

    public static boolean isNearlySameLatLng(LatLng latlng, LatLng target) {
        if (latlng == null || target == null) {
            return false;
        }
        return isNearlyEqual(latlng.latitude, target.latitude)
            && isNearlyEqual(latlng.longitude, target.longitude);
    }

    public static boolean isNearlyEqual(double d1, double d2) {
        // The tolerance is inclusive and in degrees, about 1.1 m of latitude.
        double eps = 1.0E-5F;
        return Math.abs(d1 - d2) <= eps;
    }
    
    /**
     * 算算两个GPS坐标间距离，单位是米
     */
    public static double calculateDistance(double wgsLon, double wgsLat, double amapLon, double amapLat) {
        // 算出两个纬度的弧度
        double radLat1 = wgsLat * DEG_TO_RAD;
        double radLat2 = amapLat * DEG_TO_RAD;

        // 根据球面余弦定理算出两点夹角的余弦
        double cosAngle = Math.sin(radLat1) * Math.sin(radLat2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(wgsLon * DEG_TO_RAD - amapLon * DEG_TO_RAD);

        // 防止浮点误差超出acos定义域
        if (cosAngle > 1.0) {
            cosAngle = 1.0;
        } else if (cosAngle < -1.0) {
            cosAngle = -1.0;
        }

        // 算出总距离
        return EARTH_RADIUS * Math.acos(cosAngle);
    }


}
