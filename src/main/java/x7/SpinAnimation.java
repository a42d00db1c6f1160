package x7;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Utility class for providing animation.
 */
public class SpinAnimation {
  /**
   * Creates an endless, linear full-turn rotation around the view's center.
   */
  public static Animation create() {
    // Pivot 0.5/0.5 relative to self spins the view about its own center.
    Animation myAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    // One full turn every 1.5 seconds; the linear interpolator keeps the speed even across
    // repeats.
    myAnimation.setDuration(1500);
    myAnimation.setRepeatCount(Animation.INFINITE);
    // Repeats the line above and has no further effect.
    myAnimation.setRepeatCount(Animation.INFINITE);
    myAnimation.setInterpolator(new LinearInterpolator());
    return myAnimation;
  }
}
