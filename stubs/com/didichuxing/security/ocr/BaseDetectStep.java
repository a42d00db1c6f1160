package com.didichuxing.security.ocr;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * Stand-in for the OCR SDK: the base of one capture step, judging detected frames.
 */
public abstract class BaseDetectStep {

    public final MapSettingCallbacks callbacks;

    public BaseDetectStep(MapSettingCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract boolean isAlgoModelDisabled();

    public abstract boolean shouldIgnoreResult(DetectResultBean result, int screenW, int screenH, boolean b);

    public abstract boolean isBetterResult(DetectResultBean resultBean, DetectResultBean maxResult);

    public abstract boolean isReady(DetectResultBean result, int height, int width);

    public abstract void playRecognizeSound();

    public abstract void showHintToast();

    public abstract void playUploadSound();

    public abstract String getTipText(DetectResultBean resultBean, int width, int height);

    public abstract int getStateCode(DetectResultBean resultBean, int width, int height);

    public abstract Bitmap cropResultBitmap(Bitmap bitmap, Bitmap bitmap1, DetectResultBean result);
}
