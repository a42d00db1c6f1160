package tc0;

/**
 * Only holds a shared constant; the boxed Integer unboxes where an int is needed.
 */
public class SensorDetectConfig {
    /** Number of GPS points kept by the sensor-risk detector's cache. */
    public static final Integer SENSOR_DETECT_CACHE_GPS_NUM = 10;
}
