/*
 * Drives the on-screen guide for a face liveness check. setupSteps turns a list of detection-type
 * ordinals into one guide image per step inside a ViewFlipper. showNextStep advances the flipper
 * and updates the title and mask hint, while reset returns to the first child with the start
 * title. updateTooLargeHint temporarily swaps the title while the face is too large and restores
 * the current step text afterwards. updateTooLargeHint, showNextStep and getStepText check the
 * Context, so once release() nulls it they do nothing or return empty text.
 */
package app.liveness;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.didi.security.diface.R;
import com.didi.security.diface.RoundMask;
import com.didi.security.diface.bioassay.DiFaceGuideResponseResult;
import com.megvii.livenessdetection.Detector;

import imageloader.ImageLoader;
import voice.VoiceSwitch;

import java.util.ArrayList;

public class LivenessGuide {

  public Context context;

  public ViewFlipper actionFlipper;
  public TextView titleView;
  public TextView voiceView;
  public TextView tipView;
  public RoundMask maskView;

  /**
   * Counts the steps shown: reset() sets it to 0 and displays that flipper child, and each
   * showNextStep() adds one.
   */
  public int stepIndex = 0;
  /**
   * Text of the step in progress, kept so updateTooLargeHint can restore the title; it stays null
   * until the first showNextStep().
   */
  public String currentStepText;
  public DiFaceGuideResponseResult.GifResource guideResource;

  /**
   * Detection types in the order given to setupSteps, one for each image added to the flipper.
   */
  public ArrayList<Detector.DetectionType> mDetectionSteps;

  public LivenessGuide(Context context, View root, DiFaceGuideResponseResult.GifResource gifResource) {
    this.context = context;
    this.guideResource = gifResource;
    this.actionFlipper = (ViewFlipper) root.findViewById(R.id.jalnovel_face_action_container);
    this.titleView = (TextView) root.findViewById(R.id.jalnovel_face_title);
    this.voiceView = (TextView) root.findViewById(R.id.jalnovel_face_voice);
    this.maskView = (RoundMask) root.findViewById(R.id.jalnovel_face_mask_view);
  }

  public void reset() {
    stepIndex = 0;
    voiceView.setVisibility(View.INVISIBLE);
    actionFlipper.setDisplayedChild(stepIndex);
    titleView.setText(R.string.safety_fpp_detect_start);
  }

  public void updateTooLargeHint(boolean is_face_too_large) {
    if (context == null) {
      return;
    }
    // Only acts once a step is in progress. Comparing with the current title avoids setting the
    // same text again. The restore branch fires only while the title still shows the too-large
    // message, so other titles such as the start text are left alone.
    if (currentStepText != null && titleView != null) {
      if (is_face_too_large && !titleView.getText().toString().equals(
          context.getString(R.string.safety_fpp_too_large))) {
        titleView.setText(R.string.safety_fpp_too_large);
      } else if(!is_face_too_large &&  titleView.getText().toString().equals(
          context.getString(R.string.safety_fpp_too_large))) {
        titleView.setText(currentStepText);
      }
    }
  }

  /**
   * Types without a case here give null. All pitch variants share the nod text. After release()
   * this returns an empty string.
   */
  public final String getStepText(Detector.DetectionType type) {
    if (context == null) {
      return "";
    }
    String text = null;
    switch (type) {
      case BLINK:
        text = context.getString(R.string.safety_face_blink_eye_s);
        break;
      case MOUTH:
        text = context.getString(R.string.safety_face_open_mouth_s);
        break;
      case POS_PITCH:
      case POS_PITCH_UP:
      case POS_PITCH_DOWN:
        text = context.getString(R.string.safety_face_nod_s);
        break;
      case POS_YAW:
        text = context.getString(R.string.safety_face_shake_head_s);
        break;
      case POS_YAW_LEFT:
        text = context.getString(R.string.safety_fpp_pos_yaw_left);
        break;
      case POS_YAW_RIGHT:
        text = context.getString(R.string.safety_fpp_pos_yaw_right);
        break;
    }
    return text;
  }

  /**
   * Picks the guide image URI: a bundled asset GIF when voice is enabled, otherwise the matching
   * field of guideResource. Pitch variants share the nod image and yaw variants share the
   * shake-head image; an unhandled type keeps the empty string, which setupSteps treats as no
   * image.
   */
  public final String getGifPath(Detector.DetectionType type) {
    String uri = "";
    boolean isVoice = isVoiceEnabled();
    switch (type) {
      case BLINK:
        uri = isVoice ? "file:///android_asset/liveness_eye_open_closed.gif"
            : guideResource.blink;
        break;
      case MOUTH:
        uri = isVoice ? "file:///android_asset/liveness_mouth_open_closed.gif"
            : guideResource.openMouth;
        break;
      case POS_PITCH:
        uri = isVoice ? "file:///android_asset/liveness_head_pitch.gif" : guideResource.nod;
        break;
      case POS_PITCH_UP:
        uri = isVoice ? "file:///android_asset/liveness_head_pitch.gif" : guideResource.nod;
        break;
      case POS_PITCH_DOWN:
        uri = isVoice ? "file:///android_asset/liveness_head_pitch.gif" : guideResource.nod;
        break;
      case POS_YAW:
        uri = isVoice ? "file:///android_asset/liveness_head_yaw.gif" : guideResource.shakeHead;
        break;
      case POS_YAW_LEFT:
        uri = isVoice ? "file:///android_asset/liveness_head_yaw.gif" : guideResource.shakeHead;
        break;
      case POS_YAW_RIGHT:
        uri = isVoice ? "file:///android_asset/liveness_head_yaw.gif" : guideResource.shakeHead;
        break;
    }
    return uri;
  }

  public void showNextStep(Detector.DetectionType detectionType, long timeCost) {
    if (context == null) {
      return;
    }
    voiceView.setVisibility(View.VISIBLE);
    actionFlipper.showNext();
    stepIndex++;
    currentStepText = getStepText(detectionType);
    titleView.setText(currentStepText);
    maskView.setHintMessage("请" + currentStepText);
  }

  public void setupSteps(int[] steps) {
    // Fall back to a single default step when none are given.
    if (steps == null || steps.length == 0) {
      // Each value is used as an ordinal index into DetectionType.values(), so a value outside
      // that range throws ArrayIndexOutOfBoundsException.
      steps = new int[] { 3 };
    }
    mDetectionSteps = new ArrayList<>(steps.length);
    for (int step : steps) {
      Detector.DetectionType type = Detector.DetectionType.values()[step];
      mDetectionSteps.add(type);
      String path = getGifPath(type);
      ImageView imageView = new ImageView(context);
      // An empty or null path, including a null field of guideResource, gets the default drawable
      // directly; otherwise the loader shows that same drawable while loading and on failure.
      if (TextUtils.isEmpty(path)) {
        imageView.setImageResource(R.drawable.jalnovel_face_action_tip_default);
      } else {
        ImageLoader.with(context).load(path)
            .placeholder(R.drawable.jalnovel_face_action_tip_default)
            .error(R.drawable.jalnovel_face_action_tip_default)
            .into(imageView);
      }
      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER;
      actionFlipper.addView(imageView, params);
    }
    Animation in = AnimationUtils.loadAnimation(context, R.anim.jalnovel_face_liveness_rightin);
    Animation out = AnimationUtils.loadAnimation(context, R.anim.jalnovel_face_liveness_leftout);
    // Set after all children are added, so every later showNext() animates the incoming and
    // outgoing step images.
    actionFlipper.setInAnimation(in);
    actionFlipper.setOutAnimation(out);
  }

  public void release() {
    context = null;
  }

  // When enabled, the bundled asset GIFs are shown instead of the remote ones.
  public final boolean isVoiceEnabled() {
    // Any Throwable from the switch, including linkage errors, counts as disabled, so the remote
    // guide images are used.
    try {
      return VoiceSwitch.isEnabled();
    } catch (Throwable e) {
    }
    return false;
  }
}
