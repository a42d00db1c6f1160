/*
 * Holds one shade judgement around a base direction, storing for the clockwise and the
 * anticlockwise side a shade tag and an average signal-to-noise ratio. Fields are public and also
 * reachable through plain getters and setters, so callers may fill them either way. Both tags
 * start as UNKNOWN until written, while the floats start at 0. ShadeResults keeps instances of it
 * in its bounded list.
 */
package gnss;

public class ShadeIdentifyResult {
    public static final int NOT_SHADE = 0;
    public static final int SHADE = 1;
    /**
     * UNKNOWN is -1, apart from NOT_SHADE (0) and SHADE (1). The tag setters do not check the
     * range, so any int can be stored.
     */
    public static final int UNKNOWN = -1;

    /**
     * 基准角
     */
    public float baseDirection;

    /**
     * 基准角顺时针方向上的遮挡标记
     */
    public int clockwiseShadeTag = UNKNOWN;

    /**
     * 基准角逆时针方向上的遮挡标记
     */
    public int anticlockwiseShadeTag = UNKNOWN;

    /**
     * 顺时针方向上的信噪比平均值
     */
    public float clockwiseSnrAvg;

    /**
     * 逆时针方向上的信噪比平均值
     */
    public float anticlockwiseSnrAvg;

    public void setBaseDirection(float baseDirection) {
        this.baseDirection = baseDirection;
    }

    public float getAnticlockwiseSnrAvg() {
        return anticlockwiseSnrAvg;
    }

    public int getClockwiseShadeTag() {
        return clockwiseShadeTag;
    }

    public void setClockwiseSnrAvg(float clockwiseSnrAvg) {
        this.clockwiseSnrAvg = clockwiseSnrAvg;
    }

    public float getClockwiseSnrAvg() {
        return clockwiseSnrAvg;
    }

    public int getAnticlockwiseShadeTag() {
        return anticlockwiseShadeTag;
    }

    public void setClockwiseShadeTag(int clockwiseShadeTag) {
        this.clockwiseShadeTag = clockwiseShadeTag;
    }

    public float getBaseDirection() {
        return baseDirection;
    }

    public void setAnticlockwiseSnrAvg(float anticlockwiseSnrAvg) {
        this.anticlockwiseSnrAvg = anticlockwiseSnrAvg;
    }

    public void setAnticlockwiseShadeTag(int anticlockwiseShadeTag) {
        this.anticlockwiseShadeTag = anticlockwiseShadeTag;
    }

    @Override
    public String toString() {
        // The printed label is GnssShadeIdentifyResult, not the class name, so log searches must
        // use that text.
        return "GnssShadeIdentifyResult{" +
                "baseDirection=" + baseDirection +
                ", clockwiseShadeTag=" + clockwiseShadeTag +
                ", anticlockwiseShadeTag=" + anticlockwiseShadeTag +
                ", clockwiseSnrAvg=" + clockwiseSnrAvg +
                ", anticlockwiseSnrAvg=" + anticlockwiseSnrAvg +
                '}';
    }
}
