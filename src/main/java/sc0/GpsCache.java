/*
 * Holds a fixed-size array of GpsPoint slots, sized by a SensorDetectConfig constant, along with
 * an int index and two float extremes.
 */
package sc0;

import tc0.SensorDetectConfig;

public class GpsCache {
    public GpsPoint[] cacheGps = new GpsPoint[SensorDetectConfig.SENSOR_DETECT_CACHE_GPS_NUM.intValue()];
    public int dataIndex;
    public float extreme_acc;
    public float second_extreme_acc;

    public GpsCache() {
        // Fills every slot up front, so no entry of cacheGps is null after construction.
        for (int i = 0; i<SensorDetectConfig.SENSOR_DETECT_CACHE_GPS_NUM.intValue(); i++) {
            cacheGps[i] = new GpsPoint();
        }
        dataIndex = 0;
        extreme_acc = 0.0f;
        second_extreme_acc = 0.0f;
    }
}
