/*
 * Reports which motion sensors exist by asking the system SensorManager for a default sensor of
 * each type, behind a lazily built singleton.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Which motion sensors the device offers.
 */
public final class SensorMonitor {
    private static volatile SensorMonitor instance;
    private final SensorManager sensorManager;

    private SensorMonitor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static SensorMonitor getInstance(Context context) {
        // Double-checked locking on the volatile field builds one instance; the first caller's
        // context is used and later ones are ignored.
        if (instance == null) {
            synchronized (SensorMonitor.class) {
                if (instance == null) {
                    instance = new SensorMonitor(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private boolean has(int type) {
        // A device without a sensor service reports every sensor as absent instead of throwing.
        return sensorManager != null && sensorManager.getDefaultSensor(type) != null;
    }

    public boolean isMagnetometerEnabled() {
        return has(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /** Accelerometer and gyroscope both present. */
    public boolean isSensorEnabled() {
        return has(Sensor.TYPE_ACCELEROMETER) && has(Sensor.TYPE_GYROSCOPE);
    }
}
