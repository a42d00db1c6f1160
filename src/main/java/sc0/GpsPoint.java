/*
 * One GPS sample, where accuracy starts at 100.0 and speed, bearing and timestamp start at zero.
 */
package sc0;

public class GpsPoint {
    public double speed = 0.0;
    public double accuracy = 100.0;
    public double bearing = 0.0;
    public long timestamp = 0;
}
