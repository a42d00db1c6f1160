package anim;

/**
 * Animation that a map marker runs.
 */
public interface MarkerAnimator {
}
