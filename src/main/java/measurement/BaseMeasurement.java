/*
 * Plain record of one measurement. The setters only store values, so duration is not worked out
 * from the start and end times, and callers must set each one.
 */
package measurement;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.MeasurementType;

/** One measurement: its kind, name and times (ms). */
public class BaseMeasurement {
    /**
     * Fixed at construction, while the other fields can change.
     */
    public final MeasurementType type;
    public String name;
    public long startTime;
    public long endTime;
    public long duration;

    public BaseMeasurement(MeasurementType type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
