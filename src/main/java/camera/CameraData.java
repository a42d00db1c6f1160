package camera;

/** Camera records along a route, as the engine takes them. */
public class CameraData {
}
