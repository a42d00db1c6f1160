/*
 * Holds a traffic-light resource version and its download URL.
 */
package trafficlight;

public class TrafficLightResValue {
    public long mVersion;
    public String mResUrl;

    @Override
    public String toString() {
        return "TrafficLightResValue:" + mResUrl + "," + mVersion;
    }
}
