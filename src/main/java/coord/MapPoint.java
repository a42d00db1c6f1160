package coord;

/**
 * A point in map coordinates.
 */
public class MapPoint {
    /**
     * Plain public fields: nothing here checks or clamps the values set.
     */
    public double latitude;
    public double longitude;
}
