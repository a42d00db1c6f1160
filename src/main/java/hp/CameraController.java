package hp;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.didi.sdk.foundation.qrscan.camera3.cameracontroller.CameraControllerException;

import java.util.List;

/** API to a specific camera connection.
 */
public abstract class CameraController {
   	/**
   	 * One camera connection identified by cameraId; subclasses hold the platform Camera in the
   	 * camera field.
   	 */
   	public static final String TAG = "CameraController";

    public final int cameraId;
    public int orientation;
    public Camera camera;
	public abstract void setPreviewSize(int width, int height);
	public abstract void setPreviewFpsRange(int min, int max);
	public abstract void startPreview();
	public abstract void stopPreview();
	public abstract void setAeLocked(boolean ae_lock);

	public CameraController(int cameraId) {
    	this.cameraId = cameraId;
	}

	// 判断是否支持视频拍照
	public boolean isVideoSnapshotSupported() {
		// The base class never reports video snapshot support; subclasses override to enable it.
		return false; 
	}

	public int getCameraId() {
		return cameraId;
	}

	/** Attempts to open the camera.
	 */
	public abstract void open() throws CameraControllerException;
	
	/**
	 * Focus areas are passed in so a subclass can apply them to the camera.
	 */
	public abstract boolean updateSizes(List<FocusArea> camera_areas);

	/** Releases the resources held by this {@link CameraController}.
	 */
	public abstract void close();

	public Camera getCamera() {
		return this.camera;
	}

	public abstract Parameters getParameters() throws CameraControllerException;

	public abstract void setPreviewDisplay(SurfaceHolder holder) throws CameraControllerException;

	public abstract void setPreviewTexture(SurfaceTexture texture) throws CameraControllerException;

	/** Set the rotation angle (in degrees).
	 */
	public abstract void setRotation(int rotation);

	public abstract int getRotation();

	public abstract void setZoom(int value);

	public abstract boolean isZoomSupported();

	public abstract int getZoom();

    /** The listener that is called when a smooth zoom finishes.
     */
    public interface SmoothZoomListener {
    	void onSmoothZoom(boolean success); 
    }

    /** Smoothly zooms by the amount set in value.
	 *  @return Returns true if smooth zoom started, false if didn't start.
     */
    public abstract boolean setSmoothZoom(float value);

    /** Sets the listener that is called when a smooth zoom finishes.
     */
    public abstract void setSmoothZoomListener(SmoothZoomListener listener);

	// 获取闪光灯模式
	public abstract String getFlashMode();

	// 设置闪光灯模式
	public abstract void setFlashMode(String flash_mode);

	public abstract String getFocusMode();

	public abstract int getMaxZoom();

	public abstract int getMaxNumFocusAreas();

    /** The listener that is called when an autofocus completes.
     */
    public interface AutoFocusListener {
    	void onAutoFocus(boolean success); 
    }

    /** Callback for camera errors.
     */
    public interface ErrorCallback {
    	void onError();
    }

	/** Starts the autofocus process.
	 *  @param cb Callback to be called when the autofocus is complete.
	 *  @param capture_follows_autofocus_hint If true: The caller has hinted that a picture capture
	 *         will be triggered immediately after the autofocus.
	 */
    public abstract void autoFocus(final AutoFocusListener cb, boolean capture_follows_autofocus_hint);

	/** Cancels the autofocus process.
	 */
    public abstract void cancelAutoFocus();
    public abstract void setFocusLocked(boolean lock);

	/** Returns the current preview size.
	 */
	public abstract Size getPreviewSize();

    /**
     * Immutable dimension pair usable as a map key; equal width and height give equal hash.
     */
    public static class Size {
		public final int width;
		public final int height;

		public Size(int width, int height) {
			this.width = width;
			this.height = height;
		}
		@Override
		public boolean equals(Object o) {
		    if (!(o instanceof Size)) return false;

		    Size that = (Size)o;
		    return this.width == that.width && this.height == that.height;
		}
		@Override
		public int hashCode() {
		    // Example: 640x480 hashes to 640*31+480 = 20320.
		    return width*31 + height;
		}
    }

    public static class SelectableValues {
		public final List<String> values;
		public final String selectedValue;

		public SelectableValues(List<String> values, String selectedValue) {
			this.values = values;
			this.selectedValue = selectedValue;
		}
    }

	// 获取相机parameter
	public static class Parameters {
		public boolean isZoomSupported;
		public float minimumFocusDistance;
		public int maxZoom;
		public int maxNumFocusAreas;
		public List<Size> previewSizes;
		public List<Size> pictureSizes;
		public List<Size> videoSizes;
		public List<Integer> zoomRatios;
		public List<String> supportedFlashValues;
		public List<String> supportedFocusValues;
		public Parameters() {
		}
	}

    /**
     * A rect with a weight that ranks it against other focus areas.
     */
    public static class FocusArea {
		public final Rect rect;
		public final int weight;

		public FocusArea(Rect rect, int weight) {
			this.rect = rect;
			this.weight = weight;
		}
    }
    
	// 返回已经设置的区域大小
	public abstract Size getPictureSize();

	public abstract void setPreviewCallback(Camera.PreviewCallback previewCallback);

	public abstract void startAutoFocus();

	public abstract int getFocusAreaCount();
	public abstract void setFocusMode(String focus_mode);
	// 返回设置闪光灯的值
	public abstract String getSelectedFlashValue();
    public abstract boolean isFlashSupported();

    public abstract boolean isMeteringSupported();
	
}
