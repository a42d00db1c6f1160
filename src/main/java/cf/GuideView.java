/*
 * Contract for a guide screen, built on af.BaseView. It covers text setters, media URIs and paths,
 * camera and preview controls, feedback toggles such as sound, vibration and torch, and state
 * queries. BaseGuideView implements every method listed here with a default.
 */
package cf;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

public interface GuideView extends af.BaseView {

    void setDebugMode(boolean b);

    void setName(String name);

    void setDescription(String description);

    void setFileName(String fileName);

    int getMaxCount();

    /**
     * pos and the listener go straight to the implementation. BaseGuideView's default starts
     * nothing and never calls the listener, so code that waits for the callback needs an override.
     */
    void startAnimation(int pos, Animator.AnimatorListener animatorListener);

    int getState();

    String getTitle();

    GLSurfaceView getSurfaceView();

    /**
     * The array's length and order are set by the caller. No check on them is done at this level.
     */
    void setPreviewSize(int[] previewSize);

    boolean isReady();

    void setBitmap(Bitmap bitmap);

    void setPreviewBitmap(Bitmap bitmap);

    View getPreviewView();

    void showMessage(String message);

    void setVideoUri(Uri resultUri);

    void setPath(String videoPath);

    void setEnabled(boolean enabled);

    void setAutoFocus(boolean b);

    void setTorchEnabled(boolean enabled);

    void setSoundEnabled(boolean enabled);

    void setVibrateEnabled(boolean enabled);

    void setCode(String code);

    void setHint(String s);

    void setPictureSize(int[] pictureSize);

    void clear();

    boolean isFrontCamera();

    void setSubtitle(String type);

    int getRotation();

    void setShowGuide(boolean showGuide);

    int getCameraId();

    void showImage(Uri result);

    void setCancelable(boolean allow);

    void showDialog(String title, String message);

    void setMirror(boolean mirror);

    void setImageUri(Uri result);

    void setTip(String string);

    void setLightEnabled(boolean enabled);

    void setOrientation(int orientation);

    void setVisible(boolean visible);

    boolean isLive();

    void reset();

    void setResultUri(Uri resultUri);

    int getDuration();

    void setLanguage(String language);

    void setCoverPath(String coverPath);

    void setRecording(boolean isRecording);
}
