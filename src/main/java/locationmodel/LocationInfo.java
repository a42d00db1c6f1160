/*
 * Mutable holder for one fix. copyFrom overwrites every field from another instance, and toString
 * prints them all on one line.
 */
package locationmodel;

/**
 * A navigation fix: position, heading (degrees), speed and the fix status (2 = usable).
 */
public class LocationInfo {
    public double latitude;
    public double longitude;
    public float direction;
    public double speed;
    public int status;

    /**
     * Copies each primitive field, so the two objects stay independent afterwards; o must be
     * non-null.
     */
    public void copyFrom(LocationInfo o) {
        latitude = o.latitude;
        longitude = o.longitude;
        direction = o.direction;
        speed = o.speed;
        status = o.status;
    }

    @Override
    public String toString() {
        return "LocationInfo{" + latitude + "," + longitude + " dir=" + direction + " speed=" + speed
                + " status=" + status + '}';
    }
}
