package ca;

/** Moves the map camera along a route. */
public interface CameraController {
    /** Told when the camera follows a route. */
    interface CameraListener {
    }
}
