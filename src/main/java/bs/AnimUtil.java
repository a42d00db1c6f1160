/*
 * One process-wide instance holds a single decelerating interpolator, so every caller of
 * getInterpolator shares the same object instead of building its own.
 */
package bs;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/** Shared animation settings of the address cards. */
public final class AnimUtil {
    private static final AnimUtil INSTANCE = new AnimUtil();

    private final Interpolator interpolator = new DecelerateInterpolator();

    private AnimUtil() {
    }

    public static AnimUtil getInstance() {
        return INSTANCE;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }
}
