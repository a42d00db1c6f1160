/*
 * Bundles one sensor sample: accelerometer, linear acceleration, gyroscope, linear gyroscope and
 * gravity vectors, each starting as a zero Vec3, plus a timestamp starting at 0.
 */
package sc0;

public class SensorData {
    public Vec3 acc = new Vec3(0.0, 0.0, 0.0);
    public Vec3 linAcc = new Vec3(0.0, 0.0, 0.0);

    public Vec3 getLinAcc() {
        return linAcc;
    }

    public Vec3 gyro = new Vec3(0.0, 0.0, 0.0);
    public Vec3 linGyro = new Vec3(0.0, 0.0, 0.0);
    public Vec3 grav = new Vec3(0.0, 0.0, 0.0);
    /**
     * Boxed Long, so setTimestamp can store null and a caller unboxing that result would throw.
     */
    public Long timestamp = 0l;

    /**
     * Setters store the caller's Vec3 reference itself, so later changes to that object show up
     * here.
     */
    public void setAcc(Vec3 acc) {
        this.acc = acc;
    }

    public void setLinAcc(Vec3 linAcc) {
        this.linAcc = linAcc;
    }

    public Vec3 getAcc() {
        return acc;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
