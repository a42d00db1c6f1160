package hp;

/**
 * Tells how many cameras the device has; each camera API has its own manager.
 */
public abstract class BaseCameraControllerManager {
    /**
     * Each subclass answers through its own camera API.
     */
    public abstract int getNumberOfCameras();
}
