package location;

/**
 * One located point: latitude, longitude (spelled longtitude) and altitude.
 */
public class GpsPoint {
    public double latitude;
    /**
     * Spelled longtitude; callers read and write it under this name.
     */
    public double longtitude;
    public double altitude;
}
