/*
 * Classifies each bank card detection result into one of six states and turns that state into
 * hints, sounds, a status code and a cropped image. shouldIgnoreResult is the entry point: for
 * results whose result_flag is 0 or 1 it calls updateState, which writes the shared state field.
 * isReady, getTipText and getStateCode take no decision of their own and only read that field, so
 * they reflect the last result that shouldIgnoreResult accepted. cropResultBitmap separately cuts
 * the frame to the first detection box.
 */
package bankcard;

import bitmap.BitmapUtils;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner.BankcardDetectBean;
import com.didichuxing.security.ocr.R;
import com.didichuxing.security.ocr.BaseDetectStep;
import com.didichuxing.security.ocr.MapSettingCallbacks;

import f00.ResourceUtils;

public class BankcardDetectStep extends BaseDetectStep {
    /**
     * These are instance fields, but each is a final int with a constant initialiser, so Java
     * treats it as a constant variable and the switch statements below can use it as a case label.
     */
    public final int stateReady = 0;
    public final int stateIdle = 1;
    public final int stateNoCard = 2;
    public final int stateAdjust = 3;
    public final int stateTooFar = 4;
    public final int stateTooClose = 5;

    /**
     * Written only by updateState and read by isReady, getTipText and getStateCode.
     */
    public int state;

    public BankcardDetectStep(MapSettingCallbacks callBacks) {
        super(callBacks);
    }

    @Override
    public boolean isAlgoModelDisabled() {
        // The model counts as disabled when the controller's setting has algoModelSwitch false.
        return !callbacks.getController().getSetting().algoModelSwitch;
    }
  
    @Override
    public boolean shouldIgnoreResult(DetectResultBean result, int screenW, int screenH, boolean b) {
        if (null == result) {
            return true;
        }

        if (null == result.bankcardResultBean) {
            return true;
        }

        // Both accepted flags take the same path, so only flags 0 and 1 update the state; any
        // other flag is ignored and the previous state stays.
        if (1 == result.bankcardResultBean.result_flag) {
            updateState(result, screenW, screenH);
            return false;
        }

        if (0 == result.bankcardResultBean.result_flag) {
            updateState(result, screenW, screenH);
            return false;
        }

        return true;
    }

    public final void updateState(DetectResultBean resultBean, int screenW, int screenH) {
        // The state resets to idle first, so a null result, or a flag other than 0 or 1, leaves it
        // idle.
        state = stateIdle;
        if (resultBean == null || resultBean.bankcardResultBean == null) {
            return;
        }

        int flag = resultBean.bankcardResultBean.result_flag;

        if (1 == flag) {
            BankcardResultBean bankcardResultBean = resultBean.bankcardResultBean;
            BankcardDetectBean detectBean = bankcardResultBean.detection_result[0];

            // The card must be exactly complete (1.0f). A missing first box skips the getBuryPoint
            // box check and goes straight to the ratio test.
            if ((1.0f == bankcardResultBean.complete) && (detectBean == null || callbacks.getController().getBuryPoint(screenW, screenH, detectBean.x1, detectBean.y1, detectBean.x2, detectBean.y2))) {


                // The ratio is read as a distance, and 0.16 to 0.53 inclusive counts as ready:
                // 0.10 gives too far, 0.60 gives too close, and 0.30 gives ready.
                if (bankcardResultBean.ratio < 0.16f) {
                    state = stateTooFar;
                } else {
                    if (bankcardResultBean.ratio > 0.53f) {
                        state = stateTooClose;
                    } else {
                        state = stateReady;
                    }
                }
            } else {
                state = stateAdjust;
            }

        } else {
            if (0 == flag) {
                state = stateNoCard;
            }
        }
    }

    @Override
    public boolean isBetterResult(DetectResultBean resultBean, DetectResultBean maxResult) {
        // With no previous best result, nothing counts as better. A higher quality is better; a
        // null result never is.
        if (maxResult == null) return false;
        if (resultBean != null && resultBean.bankcardResultBean.quality > maxResult.bankcardResultBean.quality) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isReady(DetectResultBean result, int height, int width) {
        // The arguments are unused; readiness depends only on the state left by the last
        // updateState.
        return state == stateReady;
    }

    @Override
    public void playRecognizeSound() {
        callbacks.getController().setLocaleTag("safety_god_sound_step_recognize.mp3");
    }

    @Override
    public void showHintToast() {
        callbacks.showToast(ResourceUtils.getString(R.string.safety_jalnovel_please_adjust_bankcard), 0);
    }

    @Override
    public void playUploadSound() {
        // 播放语音
        callbacks.getController().setLocaleTag("safety_god_sound_step_upload.mp3");
    }

    @Override
    public String getTipText(DetectResultBean resultBean, int width, int height) {
        // Idle and ready give no tip and return null. The too-far and too-close cases also set a
        // sound tag each time they are called.
        switch (state) {
            case stateIdle:
            case stateReady:
            default:
                break;
            case stateNoCard:
                return ResourceUtils.getString(R.string.safety_jalnovel_please_adjust_bankcard);
            case stateAdjust:
                return ResourceUtils.getString(R.string.safety_jalnovel_please_adjust_bankcard);
            case stateTooFar:
                // 播放靠近语音
                callbacks.getController().setLocaleTag("safety_god_sound_too_far.mp3");
                return ResourceUtils.getString(R.string.safety_jalnovel_too_far);
            case stateTooClose:
                // 播放远离语音
                callbacks.getController().setLocaleTag("safety_god_sound_too_close.mp3");
                return ResourceUtils.getString(R.string.safety_jalnovel_too_close);
        }

        return null;
    }

    @Override
    public int getStateCode(DetectResultBean resultBean, int width, int height) {
        // Maps states to codes: ready 0, idle, no card and anything else 1, too close 2, too far
        // 3, adjust 4.
        switch (state) {
            case stateReady:
                return 0;
            case stateIdle:
            case stateNoCard:
            default:
                return 1;
            case stateTooClose:
                return 2;
            case stateTooFar:
                return 3;
            case stateAdjust:
                return 4;
        }
    }

    @Override
    public Bitmap cropResultBitmap(Bitmap bitmap, Bitmap bitmap1, DetectResultBean result) {
        // If any link in the chain is null, the input bitmap is returned uncropped.
        if (null != result && null != result.bankcardResultBean && null != result.bankcardResultBean.detection_result) {
            BankcardDetectBean detectBean = result.bankcardResultBean.detection_result[0];
            if (null != detectBean) {
                // The crop uses the first detection box's corners (x1, y1) and (x2, y2).
                bitmap = BitmapUtils.crop(bitmap, detectBean.x1, detectBean.y1, detectBean.x2, detectBean.y2);
            }
        }

        return bitmap;
    }
}
