package jalnovel.guide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import org.json.JSONObject;

import ye.ResultCode;

/**
 * Presenter of a capture guide page: the page's own actions, and the album photo it was given
 * (rotated upright) for the flow to take.
 */
public abstract class BaseGuidePresenter {

    /**
     * Null after a failed load; otherwise the photo as processPhotoData left it.
     */
    public Bitmap albumPhoto;

    public abstract void openAlbum(Activity context);

    public abstract void onAlbumResult(Uri imageUri, int resultCode);

    public abstract void onBackPressed();

    public abstract void onCloseClick();

    public abstract void attachView(GuideView view);

    public abstract void onLinkClick();

    public abstract void reportCardState();

    public abstract boolean isVoiceOn();

    public abstract void onVoiceSwitchClick();

    public abstract detect.DetectHelper getDetectHelper();

    public abstract void finishWithResult(ResultCode resultCode, JSONObject verifyExtras);

    public abstract void setCollectWorker(collect.CollectWorker worker);

    public abstract void onCollectComplete(collect.CollectResult completeData);

    public abstract void onCollectStateChanged(collect.CollectState state);

    /** The page stays open for another pick; nothing is kept. */
    public void onImageLoadFailed() {
        albumPhoto = null;
    }

    public void processPhotoData(Uri imageUri, Bitmap bitmap, int rotateAngle) {
        // An angle of 0 keeps the given bitmap itself; other angles make a rotated copy.
        if (rotateAngle == 0) {
            albumPhoto = bitmap;
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateAngle);
        // The source is not recycled here. E.g. 90 degrees on a 400x300 bitmap gives 300x400; true
        // filters the pixels while turning.
        albumPhoto = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
