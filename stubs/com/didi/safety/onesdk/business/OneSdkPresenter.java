package com.didi.safety.onesdk.business;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

/**
 * Stand-in for the identity-check SDK (OneSdk): what its capture pages ask of a page presenter.
 */
public interface OneSdkPresenter {
    String getPageId();

    void onStopDetect();

    void onCameraReady();

    GuideResponseResult.Card getCard();

    CommonDialog createDialog();

    DiSafetyLoading createLoading();

    int getCardIndex();

    boolean isAlgoModelEnabled();

    float calculateCropRatio(int status, int subState, float leftCropRatio, float topCropRatio, float rightCropRatio,
                             float bottomCropRatio);

    void setBottomMode(boolean bottom);

    void onPhotoSaved(String path);

    void playVoice(String voiceName, MediaPlayer.OnCompletionListener onCompletionListener);

    void playVoice(String voiceName);

    OneSdkPresenter getPresenter();

    Bitmap processFrame(byte[] data, int camera, int degress, int mirror);

    boolean onDetectStatus(int status, int subState, float leftCropRatio, float topCropRatio, float rightCropRatio,
                           float bottomCropRatio);

    void hideLoading();

    void setStatusBarColor(int statusBarColor);

    void onPause();

    void onResume();

    OneSdkCameraInfo getCameraInfo();

    void onPreviewStart();

    void onRetryClick();

    void onCaptureResult(Uri result);

    void onVideoTips(String tips, int videoType);

    void resumeDetect();

    Bitmap processBitmap(Bitmap bitmap);

    void onDetectResult(boolean success);

    void onUploadResult(boolean success);

    void onPhotosTaken(String[] images);

    void startGuideAnimation(Animator.AnimatorListener listener);

    void onInitResult(boolean initSuccess);

    void attachFragment(Fragment fragment);

    void onDestroy();

    void pauseDetect();

    void onTipsChanged(String tips);

    void onCaptureClick();

    void finishPage();

    BuryPoint getBuryPoint();
}
