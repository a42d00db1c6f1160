/*
 * Shares one SensorManager registration among any number of listeners: the first register call
 * subscribes the four sensors and the last unregister drops them. Each event is packed into a
 * fresh four-float sample and dispatched by sensor type to the matching callback. The timestamp of
 * the previous event of each sensor is kept between events.
 */
package vdrsupport;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.SparseArray;

import com.peltelin.driver.app.HHDriverApplication;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One sensor registration for all VDR listeners: accelerometer, gyroscope, magnetometer and
 * barometer samples at 20 ms, each handed on as {x, y, z, interval since the last sample of that
 * sensor in us}; the first sample of a sensor has no interval and carries NO_INTERVAL.
 */
public final class SensorHub implements SensorEventListener {
    public static final float NO_INTERVAL = 2.1474836E9F;
    /**
     * Passed to registerListener as the sampling period in microseconds; the platform treats it as
     * a hint, so real spacing can differ, which the interval field records.
     */
    private static final int PERIOD_US = 20 * 1000;
    private static final int[] TYPES = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PRESSURE};
    private static final SensorHub INSTANCE = new SensorHub();

    private final CopyOnWriteArraySet<SensorListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Keyed by sensor type; holds the nanosecond timestamp of the previous event of that type.
     */
    private final SparseArray<Long> lastTimestampNs = new SparseArray<>();
    private SensorManager sensorManager;

    public interface SensorListener {
        void onOrientation(float[] orientation, long timestampNs, long nsSinceBoot);

        void onRotationVector(float[] rotationVector, long timestampNs);

        void onGeomagneticRotation(float[] rotation, long timeStamp);

        void onAcceleration(float[] acceleration);

        void onLinearAccel(float[] linearAccel, long timeStamp);

        void onGravity(float[] gravity, long timeStamp, long gravityAvaliableTime);

        void onGyroscope(float[] gyroscope);

        void onMagnetic(float[] magnetic);

        void onPressure(float[] pressure);

        void onStepDetector(float[] steps, long timestampNs, long nsSinceBoot);

        void onLocation(float pdrLon, float pdrLat, float pdrBearing, long vdrTimestamp, long elapsed);

        void onAccelerometerUncalibrated(float[] aUncalibrated, long timestampNs, long nsSinceBoot);

        void onGyroscopeUncalibrated(float[] gUncalibrated, long timeStamp);

        void onGameRotation(float[] gameRotation, long timeStamp);

        void onMagneticUncalibrated(float[] mUncalibrated, long timeStamp);
    }

    private SensorHub() {
    }

    public static SensorHub getInstance() {
        return INSTANCE;
    }

    /** The first listener registers the sensors; throws when the device has no sensor service. */
    public synchronized void register(SensorListener listener) {
        // Only an empty set triggers registration, so later listeners join the existing
        // subscription; a sensor the device lacks is skipped.
        if (listeners.isEmpty()) {
            sensorManager = (SensorManager) HHDriverApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
            for (int type : TYPES) {
                Sensor sensor = sensorManager.getDefaultSensor(type);
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor, PERIOD_US);
                }
            }
        }
        // Adding the same listener twice leaves the set unchanged.
        listeners.add(listener);
    }

    /** The last listener out unregisters the sensors. */
    public synchronized void unregister(SensorListener listener) {
        // Removing a listener that is not registered returns false and changes nothing.
        if (listeners.remove(listener) && listeners.isEmpty() && sensorManager != null) {
            sensorManager.unregisterListener(this);
            // Clearing the timestamps makes the first sample after a later re-registration carry
            // NO_INTERVAL rather than an interval spanning the pause.
            lastTimestampNs.clear();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        Long last = lastTimestampNs.get(type);
        lastTimestampNs.put(type, event.timestamp);
        float[] sample = new float[4];
        // At most three values are copied; the pressure sensor sends one, so its y and z stay 0.
        System.arraycopy(event.values, 0, sample, 0, Math.min(3, event.values.length));
        // Nanoseconds to microseconds: events at 1,000,000,000 and 1,020,000,000 ns give
        // 20,000,000 / 1000 = 20000 us.
        sample[3] = last == null ? NO_INTERVAL : (event.timestamp - last) / 1000f;
        // One sample array goes to every listener of this event, so a listener that changes it
        // changes what later listeners see.
        for (SensorListener listener : listeners) {
            if (type == Sensor.TYPE_ACCELEROMETER) {
                listener.onAcceleration(sample);
            } else if (type == Sensor.TYPE_GYROSCOPE) {
                listener.onGyroscope(sample);
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                listener.onMagnetic(sample);
            } else if (type == Sensor.TYPE_PRESSURE) {
                listener.onPressure(sample);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
