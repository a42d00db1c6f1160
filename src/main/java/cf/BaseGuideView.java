/*
 * Adapter base for guide screens: it implements every GuideView method with an empty body or a
 * fixed return (0, false or null), so a subclass overrides only what it uses. Its only state is
 * the host FragmentActivity and the GuidePresenter, both stored by init. findView reads the
 * activity, so init must run before findView, or a NullPointerException follows. Until an override
 * exists, setters drop their input and queries give the same constants whatever was set before.
 */
package cf;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseGuideView implements GuideView {
    public GuidePresenter presenter;
    public FragmentActivity activity;

    /**
     * T is inferred from the assignment target, so a mismatched view type fails with
     * ClassCastException at the caller. It returns whatever findViewById gives, which is null when
     * the id is not in the activity's current content view.
     */
    public <T extends View> T findView(@IdRes int id) {
        return activity.findViewById(id);
    }

    /**
     * This is the only place the two fields are assigned here. A second call replaces both
     * references, and a null activity makes later findView calls throw.
     */
    public void init(FragmentActivity activity, GuidePresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void setDebugMode(boolean b) {

    }

    @Override
    public void setName(String name) {

    }

    @Override
    public void setDescription(String description) {

    }

    @Override
    public void setFileName(String fileName) {

    }

    /**
     * Getters return 0, false or null until overridden. Callers of getTitle, getSurfaceView and
     * getPreviewView must therefore handle null.
     */
    @Override
    public int getMaxCount() {
        return 0;
    }

    @Override
    public void startAnimation(int pos, Animator.AnimatorListener animatorListener) {

    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public GLSurfaceView getSurfaceView() {
        return null;
    }

    /**
     * Empty setters such as this one keep no reference to their arguments, so arrays, bitmaps and
     * URIs passed in are not held here.
     */
    @Override
    public void setPreviewSize(int[] previewSize) {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {

    }

    @Override
    public void setPreviewBitmap(Bitmap bitmap) {

    }

    @Override
    public View getPreviewView() {
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setVideoUri(Uri resultUri) {

    }

    @Override
    public void setPath(String videoPath) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setAutoFocus(boolean b) {

    }

    @Override
    public void setTorchEnabled(boolean enabled) {

    }

    @Override
    public void setSoundEnabled(boolean enabled) {

    }

    @Override
    public void setVibrateEnabled(boolean enabled) {

    }

    @Override
    public void setCode(String code) {

    }

    @Override
    public void setHint(String s) {

    }

    @Override
    public void setPictureSize(int[] pictureSize) {

    }

    @Override
    public void clear() {

    }

    /**
     * The blank line inside this body does not change the result: it is false, like the other
     * boolean defaults.
     */
    @Override
    public boolean isFrontCamera() {

        return false;
    }

    @Override
    public void setSubtitle(String type) {

    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public void setShowGuide(boolean showGuide) {

    }

    @Override
    public int getCameraId() {
        return 0;
    }

    @Override
    public void showImage(Uri result) {

    }

    @Override
    public void setCancelable(boolean allow) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void setMirror(boolean mirror) {

    }

    @Override
    public void setImageUri(Uri result) {

    }

    @Override
    public void setTip(String string) {

    }

    @Override
    public void setLightEnabled(boolean enabled) {

    }

    @Override
    public void setOrientation(int orientation) {

    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public boolean isLive() {
        return false;
    }

    /**
     * reset and clear do nothing here, because the base keeps no state beyond activity and
     * presenter that could be reset.
     */
    @Override
    public void reset() {

    }

    @Override
    public void setResultUri(Uri resultUri) {

    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public void setLanguage(String language) {

    }

    @Override
    public void setCoverPath(String coverPath) {

    }

    @Override
    public void setRecording(boolean isRecording) {

    }
}
