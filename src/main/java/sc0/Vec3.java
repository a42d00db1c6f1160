/*
 * Mutable three-component double vector with getters, setters and an array view in x, y, z order.
 */
package sc0;

public class Vec3 {
    public double x,y,z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }

    public void setX(double x) {
        this.x = x;
    }

    /**
     * Builds a fresh array on each call, so writing into the result leaves the vector unchanged.
     */
    public double[] toArray() {
        return new double[]{x, y, z};
    }

    public double getY() {
        return y;
    }


    public void setZ(double z) {
        this.z = z;
    }

    public void setY(double y) {
        this.y = y;
    }

}
