/*
 * Drives a card-capture guide page. It fills the bound view from the card configuration and
 * reports user actions to tracking. It then hands off to the shared flow controller, either to
 * collect from the camera (after an optional permission request) or to collect from an album
 * image. The album path runs openAlbum, then onAlbumResult: that starts collection in album mode,
 * decodes the picked image on a worker thread and posts the result back to the main thread, which
 * finishes the page. attachView must run before any method that reads guideView, and the voice
 * preference is stored per business type in the shared preference store.
 */
package jalnovel.guide;

import utils.AlbumImageDecoder;
import utils.ColorUtils;
import utils.PickerUtils;
import utils.StatusBarUtils;
import utils.VoiceResources;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.CommonDialog;
import com.didi.safety.onesdk.business.OneSdkPresenter;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.omega.sdk.Omega;

import common.VoicePlayer;
import common.WebPageLauncher;
import config.GuideInfo;
import tf.FlowController;
import tf.JalnoVelCore;
import dialog.BaseDialog.OnClickListener;
import ye.ResultCode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Many of the interface callbacks below are empty or return null or false, because this page shows
 * guidance only and does not run a camera preview or detection itself.
 */
public class GuidePresenter extends BaseGuidePresenter implements OneSdkPresenter {

    /**
     * Used to launch intents, build dialogs and finish the page; finishPage dereferences it
     * without a null check.
     */
    public FragmentActivity activity;
    /**
     * Supplies the card configuration, card index, business type and tracking identifiers read
     * throughout; it is set once in the constructor.
     */
    public GuideInfo guideInfo;
    /**
     * Stays null until attachView runs, so any tracking call that reads the voice switch
     * visibility before then would fail.
     */
    public GuideView guideView;
    /**
     * Counts album openings since the last onPause. openAlbum increments it before testing it, so
     * the first opening sees 1 and uses the media-store pick intent, while the second and later
     * ones see 2 or more and use a generic openable-image intent.
     */
    public int requestCount = 0;

    public GuidePresenter(FragmentActivity activity, GuideInfo guideInfo) {
        this.activity = activity;
        this.guideInfo = guideInfo;
    }

    @Override
    public void openAlbum(Activity context) {
        requestCount++;
        // The count is incremented before tracking, so the tracked value includes this attempt.
        // The voice value follows the 0/1/2 scheme noted at reportCardStateInternal.
        getBuryPoint().trackAlbumClick(guideView.isVoiceSwitchVisible() ? (isVoiceOn() ? 1: 2) : 0, requestCount);
        Intent intent = null;
        try {
            if (requestCount < 2) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            }
            // Both branches use request code 4, so the picked image comes back to the activity's
            // onActivityResult under that code. The chooser wraps the intent only when direct
            // picking is disabled or unsupported.
            if (ApolloHolder.usePickDirectly() && PickerUtils.supportsDirectPick(context)) {
                context.startActivityForResult(intent, 4);
            } else {
                context.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 4);
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void onAlbumResult(final Uri imageUri, int resultCode) {
        // Checked first because startDetectFromAlbum dereferences the flow controller without its
        // own check. With no controller, the whole flow ends with STATE_EXCEPTION.
        if (JalnoVelCore.getFlowController() == null) {
            handleError(ResultCode.STATE_EXCEPTION);
            return;
        }
        // Tracks 100000 for a non-null uri with RESULT_OK, 100002 for RESULT_CANCELED, and 100001
        // for anything else, including RESULT_OK with a null uri. Collection is started before
        // decoding so the controller is already in album mode when the decoded bitmap reaches
        // processPhotoData.
        if (imageUri != null && Activity.RESULT_OK == resultCode) {
            getBuryPoint().trackAlbumResult(guideView.isVoiceSwitchVisible() ? (isVoiceOn() ? 1: 2) : 0, 100000);
            startDetectFromAlbum();
            decodeAlbumImage(imageUri);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            getBuryPoint().trackAlbumResult(guideView.isVoiceSwitchVisible() ? (isVoiceOn() ? 1: 2) : 0, 100002);
        } else {
            getBuryPoint().trackAlbumResult(guideView.isVoiceSwitchVisible() ? (isVoiceOn() ? 1: 2) : 0, 100001);
        }
    }

    public void startDetectFromAlbum() {
        // Same call as startDetect except that the last argument is true here and false there.
        JalnoVelCore.getFlowController().startCollect(guideInfo.cardIndex, activity, true);
    }

    public final void decodeAlbumImage(final Uri imageUri) {
        // Decoding runs on the worker handler to keep it off the main thread. The decoder is given
        // the card's album length and size limits, so the bitmap it returns is bounded by them.
        d00.ThreadHelper.workerHandler().post(new Runnable() {
            @Override
            public void run() {
                int rotateAngle = 0;
                Bitmap bitmap = null;
                String errorMsg = null;
                if (imageUri != null) {
                    AlbumImageDecoder imageUtils = new AlbumImageDecoder(activity, guideInfo.card.albumUploadImgLength, guideInfo.card.albumUploadImgSize);
                    try {
                        bitmap = imageUtils.decode(imageUri);
                    } catch (Throwable e) {
                        // Holds the exception text only when decode throws. If decode returns null
                        // without throwing, the tracked message ends in ",null".
                        errorMsg = "" + e;
                        e.printStackTrace();
                    }
                    if (bitmap == null) {
                        getBuryPoint().trackImageLoadError(imageUtils.getDecodeInfo()+","+errorMsg);
                    }
                    // The rotation is read even when decoding failed; in that case it is unused
                    // because processPhoto bails out on a null bitmap.
                    rotateAngle = imageUtils.getRotateDegree();
                } else {
                    getBuryPoint().trackImageLoadError("imageUri=null");
                }
                // Called on every path, including a null uri or a null bitmap, so the main-thread
                // step always decides whether the load failed.
                processPhoto(imageUri, bitmap, rotateAngle);
            }
        });
    }

    public final void processPhoto(final Uri imageUri, final Bitmap bitmap, final int rotateAngle) {
        // Hops back to the main handler before touching the page. A null bitmap reports the
        // failure and leaves the page open, while a decoded one is handed on and then the page is
        // finished.
        d00.ThreadHelper.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    onImageLoadFailed();
                    getBuryPoint().trackImageInvalid();
                    return;
                }
                processPhotoData(imageUri, bitmap, rotateAngle);
                onAlbumPhotoHandled();
            }
        });
    }

    @Override
    public String getPageId() {
        return "guidepg";
    }

    @Override
    public void onStopDetect() {

    }

    @Override
    public void onBackPressed() {
        getBuryPoint().trackBackClick();
        // Back and close both open the same exit dialog; only back also records a back-click
        // event.
        showExitDialog();
    }

    public void showDialog(OnClickListener confirmListener, OnClickListener cancelListener) {
        createDialog().show(confirmListener, cancelListener);
    }

    @Override
    public void onCloseClick() {
        showExitDialog();
    }

    public void showExitDialog(){
        // No confirm listener is passed. The cancel listener ends the flow with USER_CANCEL
        // through finishWithResult, which tracks, closes the page and reports to the core.
        showDialog(null, new OnClickListener() {
            @Override
            public void onClick() {
                handleError(ResultCode.USER_CANCEL);
            }
        });
    }

    private void handleError(ResultCode resultCode) {
        finishWithResult(resultCode, null);
    }

    @Override
    public void onCameraReady() {

    }

    @Override
    public void attachView(GuideView view) {
        // Stored first because the tracking calls below and later handlers read guideView.
        guideView = view;
        getBuryPoint().trackGuideShow();
        guideView.setViewColor(guideInfo.card.viewColor);
        // isVoiceOn may write the preference back for OCR business types, so attaching the view
        // can persist a default value.
        guideView.setVoiceOn(isVoiceOn());
        guideView.setVoiceSwitchVisible(guideInfo.card.voicebroadcastSwitch);
        guideView.setPageTitle(guideInfo.card.cardImgDesc);
        guideView.setHintTitle(guideInfo.card.hintWritingTitle);
        guideView.setHint(guideInfo.card.hintWriting);
        guideView.setPreviewUrl(guideInfo.card.previewUrl);
        guideView.setFrameUrl(guideInfo.card.guidePageFrameUrl);
        guideView.setCardImageDesc(guideInfo.card.cardImgDesc);
        guideView.setLinkText(guideInfo.card.linkWriting);
        guideView.setAlbumUploadEnabled(guideInfo.card.albumUploadSwitch);
        guideView.setRedirectText(guideInfo.card.guideRedirectWriting);
        if (guideInfo.card.albumUploadSwitch) {
            // Computes the voice state from the card's switch rather than from the view, using the
            // same 0/1/2 scheme. It is tracked only when album upload is enabled.
            getBuryPoint().trackAlbumEntryShow(guideInfo.card.voicebroadcastSwitch ? (isVoiceOn() ? 1: 2) : 0);
        }
    }

    @Override
    public void onLinkClick() {
        getBuryPoint().trackLinkClick(guideView.isVoiceSwitchVisible() ? (isVoiceOn() ? 1: 2) : 0);
        // An empty or null link address skips opening. guideInfo.card and getCard() are the same
        // object, so the checked and the opened address match.
        if (!TextUtils.isEmpty(guideInfo.card.linkAddress)) {
            WebPageLauncher.open(activity, getCard().linkAddress);
        }
    }

    @Override
    public GuideResponseResult.Card getCard() {
        return guideInfo.card;
    }

    @Override
    public CommonDialog createDialog() {
        // Carries the same tracking fields as getBuryPoint except isRealTimeUpload, so dialog
        // events are tagged with this card and page.
        BuryPoint.Builder builder = new BuryPoint.Builder();
        builder.oneId = guideInfo.oneId;
        builder.token = guideInfo.token;
        builder.bizCode = guideInfo.bizCode;
        builder.cardArray = guideInfo.cardArray;
        builder.collectCard = guideInfo.card.cardName;
        builder.algo = guideInfo.card.algoModelSwitch ? 1 : 0;
        builder.alivePlan = com.didi.safety.onesdk.business.AlivePlanConverter.convert(guideInfo.card.alivePlan);
        builder.pageId = getPageId();
        return new CommonDialog(activity)
                .setBuryPointBuilder(builder)
                .setThemeColor(ColorUtils.parseColor(guideInfo.card.viewColor.themeColor, activity.getResources().getColor(R.color.df_theme_color)));
    }

    @Override
    public detect.DetectHelper getDetectHelper() {
        return null;
    }

    @Override
    public DiSafetyLoading createLoading() {
        return new DiSafetyLoading(activity).setDrawable(R.drawable.safety_jalnovel_loading);
    }

    @Override
    public void reportCardState() {
        // The start click is tracked before anything else, so it is recorded even if the flow then
        // ends with STATE_EXCEPTION.
        reportCardStateInternal();
        Map<String, Object> otherParams = new HashMap<>();
        // ocr_type is added only for the OCR business type; other types send the event with an
        // empty extra map.
        if (guideInfo.businessType == BIZ_TYPE.TYPE_OCR) {
            otherParams.put("ocr_type", guideInfo.card.cardName);
        }
        Omega.trackEvent("pub_sstg_jalnovel_guide_ck", JalnoVelCore.buildLogParams(otherParams));
        // With no permission request configured, camera collection starts straight away.
        if (guideInfo.requestPermission) {
            if (JalnoVelCore.getFlowController() == null) {
                handleError(ResultCode.STATE_EXCEPTION);
                return;
            }

            JalnoVelCore.getFlowController().requestCameraPermission(getCardIndex(), new FlowController.PermissionCallback() {
                @Override
                public void onFailure(ResultCode resultCode) {
                    // CAMERA_UNAVAILABLE is only tracked and leaves the page open. Every other
                    // failure code ends the flow through finishWithResult.
                    if (ResultCode.CAMERA_UNAVAILABLE.code == resultCode.code) {
                        getBuryPoint().trackResult(resultCode.code);
                    } else {
                        handleError(resultCode);
                    }
                }

                @Override
                public void onSuccess() {
                    startDetect();
                }

                @Override
                public void onPermissionStatus(int permissionStatus, String alertWriting) {
                    // Maps permission statuses 0 to 3 onto tracked codes (0, SUCCESS,
                    // CAMERA_UNAVAILABLE, -1 with the alert text). Any other status is not
                    // tracked.
                    if (0 == permissionStatus) {
                        getBuryPoint().trackPermissionResult(0, null);
                    } else if (1 == permissionStatus) {
                        getBuryPoint().trackPermissionResult(ResultCode.SUCCESS.code, null);
                    } else if (2 == permissionStatus) {
                        getBuryPoint().trackPermissionResult(ResultCode.CAMERA_UNAVAILABLE.code, null);
                    } else if (3 == permissionStatus) {
                        getBuryPoint().trackPermissionResult(-1, alertWriting);
                    }
                }
            });

        } else {
            startDetect();
        }
    }

    public final void startDetect() {
        // Guarded separately because this method is also reached from the permission callback,
        // after the controller may have changed.
        if (JalnoVelCore.getFlowController() == null) {
            handleError(ResultCode.STATE_EXCEPTION);
            return;
        }

        JalnoVelCore.getFlowController().startCollect(guideInfo.cardIndex, activity, false);
    }

    @Override
    public int getCardIndex() {
        return guideInfo.cardIndex;
    }

    @Override
    public boolean isAlgoModelEnabled() {
        return guideInfo.card.algoModelSwitch;
    }

    @Override
    public float calculateCropRatio(int status, int subState, float leftCropRatio, float topCropRatio, float rightCropRatio, float bottomCropRatio) {
        return 0.0F;
    }

    @Override
    public void setBottomMode(boolean bottom) {

    }

    @Override
    public void onPhotoSaved(String path) {

    }

    @Override
    public void playVoice(String voiceName, MediaPlayer.OnCompletionListener onCompletionListener) {
        // Nothing plays unless both the card's voice switch and the stored preference are on.
        if (!guideInfo.card.voicebroadcastSwitch) {
            return;
        }
        if (isVoiceOn()) {
            int voiceResId = VoiceResources.getVoiceResId(guideInfo.businessType, voiceName);
            // A bundled resource id takes precedence. Only when none is found (a negative id) is a
            // file path tried, and the file must exist.
            if (voiceResId >= 0) {
                VoicePlayer.getInstance().playRes(voiceResId);
                if (onCompletionListener != null) {
                    // The completion listener is set after playback starts, and only when a sound
                    // actually starts, so a skipped voice never calls it.
                    VoicePlayer.getInstance().setOnCompletionListener(onCompletionListener);
                }
            } else {
                String cameraGuideSymbolResult = VoiceResources.getVoiceFilePath(guideInfo.businessType, voiceName);
                if (!TextUtils.isEmpty(cameraGuideSymbolResult)) {
                    boolean isFileExist = false;
                    try {
                        // An exception while checking the file is treated the same as a missing
                        // file, so nothing plays.
                        isFileExist = new File(cameraGuideSymbolResult).exists();
                    } catch (Throwable t) {}
                    if (isFileExist) {
                        VoicePlayer.getInstance().playFile(cameraGuideSymbolResult);
                        if (onCompletionListener != null) {
                            VoicePlayer.getInstance().setOnCompletionListener(onCompletionListener);
                        }
                    }
                }
            }
        }
    }

    @Override
    public OneSdkPresenter getPresenter() {
        return this;
    }

    // voice state for tracking: 0 switch hidden, 1 voice on, 2 voice off
    public void reportCardStateInternal() {
        getBuryPoint().trackStartClick(guideView.isVoiceSwitchVisible() ? (isVoiceOn() ? 1: 2) : 0);
    }

    @Override
    public Bitmap processFrame(byte[] data, int camera, int degress, int mirror) {
        return null;
    }

    @Override
    public boolean onDetectStatus(int status, int subState, float leftCropRatio, float topCropRatio, float rightCropRatio, float bottomCropRatio) {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setStatusBarColor(int statusBarColor) {
        if (activity != null) {
            StatusBarUtils.setStatusBarColor(activity.getWindow(), statusBarColor);
        }
    }

    @Override
    public void onPause() {
        // Resetting the count makes the next album opening after returning to the page use the
        // pick intent again. Playback is stopped so voice does not continue while the page is
        // hidden.
        requestCount = 0;
        VoicePlayer.getInstance().stop();
    }

    @Override
    public void onResume() {
        // The name comes from getResumeVoiceName, which is not final and returns null here.
        playVoice(getResumeVoiceName());
    }

    @Override
    public void playVoice(String voiceName) {
        playVoice(voiceName, null);
    }

    @Override
    public void finishWithResult(ResultCode resultCode, JSONObject verifyExtras) {
        // Result and exit are tracked before the page closes, and the core is told the result
        // last.
        getBuryPoint().trackResult(resultCode.code);
        getBuryPoint().trackExit(resultCode.code);
        finishPage();
        JalnoVelCore.finishWithResult(resultCode, verifyExtras);
    }

    @Override
    public OneSdkCameraInfo getCameraInfo() {
        return null;
    }

    @Override
    public void onPreviewStart() {

    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public void onCaptureResult(Uri result) {

    }

    @Override
    public void onVideoTips(String tips, int videoType) {

    }

    @Override
    public void resumeDetect() {

    }

    @Override
    public Bitmap processBitmap(Bitmap bitmap) {
        return null;
    }

    @Override
    public void onDetectResult(boolean success) {

    }

    @Override
    public void onUploadResult(boolean success) {

    }

    public String getResumeVoiceName() {
        return null;
    }

    @Override
    public void onPhotosTaken(String[] images) {

    }

    @Override
    public void startGuideAnimation(Animator.AnimatorListener listener) {

    }

    @Override
    public void onInitResult(boolean initSuccess) {

    }

    @Override
    public void setCollectWorker(collect.CollectWorker worker) {

    }

    @Override
    public void attachFragment(Fragment fragment) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void pauseDetect() {

    }

    @Override
    public void onCollectComplete(collect.CollectResult completeData) {

    }

    @Override
    public void onCollectStateChanged(collect.CollectState state) {

    }

    @Override
    public void onTipsChanged(String tips) {

    }

    @Override
    public void onCaptureClick() {

    }

    /**
     * Closes the page after an album photo is processed without reporting a result code here; the
     * result is left to the flow controller's album collection.
     */
    public void onAlbumPhotoHandled() {
        finishPage();
    }

    @Override
    public void finishPage() {
        activity.finish();
    }

    @Override
    public boolean isVoiceOn() {
        // Car-face, OCR and global-OCR default to on, while every other business type defaults to
        // off. For both OCR types the value read is written back, so on a first read with no
        // stored key, true is stored and returned.
        if (guideInfo.businessType == BIZ_TYPE.TYPE_CAR_FACE) {
            return (Boolean) JalnoVelCore.getPrefStore().get(voiceKey(), Boolean.TRUE);
        } else if (guideInfo.businessType == BIZ_TYPE.TYPE_OCR) {
            boolean voiceDefaultOn = (Boolean) JalnoVelCore.getPrefStore().get(voiceKey(), Boolean.TRUE);
            saveVoiceSwitch(voiceDefaultOn);
            return voiceDefaultOn;
        } else if (guideInfo.businessType == BIZ_TYPE.TYPE_GLOBAL_OCR) {
            boolean voiceDefaultOn = (Boolean) JalnoVelCore.getPrefStore().get(voiceKey(), Boolean.TRUE);
            saveVoiceSwitch(voiceDefaultOn);
            return voiceDefaultOn;
        }
        return (Boolean) JalnoVelCore.getPrefStore().get(voiceKey(), Boolean.FALSE);
    }

    private String voiceKey() {
        // The key differs per business type, so each type keeps its own voice setting.
        return "voiceOn_" + guideInfo.businessType.toString();
    }

    public void saveVoiceSwitch(boolean voiceOpen) {
        // Written with apply, so the in-memory store sees the change at once while persistence
        // happens in the background.
        JalnoVelCore.getPrefStore().put(voiceKey(), voiceOpen).apply();
    }

    @Override
    public void onVoiceSwitchClick() {
        // Toggles from the current effective value, including the per-type default, then persists
        // it and updates the view. Turning voice off also stops any sound already playing.
        boolean voiceOpen = isVoiceOn();
        voiceOpen = !voiceOpen;
        saveVoiceSwitch(voiceOpen);
        guideView.setVoiceOn(voiceOpen);
        if (!voiceOpen) {
            VoicePlayer.getInstance().stop();
        }
        getBuryPoint().trackVoiceSwitchClick();
    }

    @Override
    public BuryPoint getBuryPoint() {
        // A new instance is built on every call, so tracking always reflects the current card
        // fields. The page id literal matches getPageId.
        BuryPoint.Builder builder = new BuryPoint.Builder();
        builder.oneId = guideInfo.oneId;
        builder.token = guideInfo.token;
        builder.bizCode = guideInfo.bizCode;
        builder.cardArray = guideInfo.cardArray;
        builder.collectCard = guideInfo.card.cardName;
        builder.algo = guideInfo.card.algoModelSwitch ? 1 : 0;
        builder.alivePlan = com.didi.safety.onesdk.business.AlivePlanConverter.convert(guideInfo.card.alivePlan);
        builder.isRealTimeUpload = guideInfo.card.isRealTimeUpload;
        builder.pageId = "guidepg";
        return new BuryPoint(builder);
    }
}
