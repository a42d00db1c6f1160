/*
 * Keeps a process-wide set of listeners for the VDR sensor engine's IMU dead-reckoning results.
 * Registering and unregistering are the only operations shown. The copy-on-write set lets the set
 * be iterated while other threads add or remove listeners, and a listener registered twice is held
 * only once.
 */
package sensor;

import java.util.concurrent.CopyOnWriteArraySet;

/** Hands the IMU dead-reckoning results of the VDR sensor engine to the registered listeners. */
public final class VdrSensorManager {
    private static final VdrSensorManager INSTANCE = new VdrSensorManager();

    private final CopyOnWriteArraySet<VDRSensorListener> listeners = new CopyOnWriteArraySet<>();

    public interface VDRSensorListener {
        /**
         * Reports one dead-reckoning fix: the index and time of its origin, integer IMU x/y and
         * heading, a confidence, a speed and a distance.
         */
        void onIMUPosResult(long originIdx, String originTime, int imuX, int imuY, int heading,
                            double conf, double speed, double distance);
    }

    private VdrSensorManager() {
    }

    public static VdrSensorManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(VDRSensorListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(VDRSensorListener listener) {
        listeners.remove(listener);
    }
}
