package hp;

import android.hardware.Camera;

/** Camera controller manager using the original Camera API.
 */
public class CameraControllerManager extends BaseCameraControllerManager {
    public static final String TAG = "CControllerManager1";

    /**
     * Counts cameras through the original Camera API, so ids range from 0 to this count minus one.
     */
    @Override
    public int getNumberOfCameras() { 
        return Camera.getNumberOfCameras();
    }
}
