/*
 * Holds a timestamp and a direction with lower and upper direction bounds as public mutable
 * fields, each with a plain getter and setter; nothing here checks that direction lies between the
 * bounds.
 */
package app.links;

public class LinkAttributes {

    public long timeStamp = 0;
    /**
     * Direction starts at -1 and the bounds at -1 and 361, values just outside 0..360.
     */
    public float direction = -1f;
    public float maxDirection = 361f;
    public float minDirection = -1f;


    public LinkAttributes() {

    }


    public void setMaxDirection(float maxDirection) {
        this.maxDirection = maxDirection;
    }

    public float getMinDirection() {
        return minDirection;
    }

    public float getMaxDirection() {
        return maxDirection;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public float getDirection() { return direction; }


    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setMinDirection(float minDirection) {
        this.minDirection = minDirection;
    }
}
