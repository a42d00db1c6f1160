/*
 * Folds Animator.AnimatorListener into two argument-free hooks: end and cancel are forwarded,
 * start and repeat are ignored, and frame updates are left to subclasses.
 */
package h9;

import android.animation.Animator;
import android.animation.ValueAnimator;

/** Listens to a move animation's frames, its end and its cancellation. */
public abstract class MovingAnimListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    /**
     * Android's Animator.cancel() also fires onAnimationEnd, so a cancelled animation reaches both
     * hooks.
     */
    public abstract void onAnimationEnd();

    public abstract void onAnimationCancel();

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationCancel();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
