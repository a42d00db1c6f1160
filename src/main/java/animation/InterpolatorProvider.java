/*
 * Builds one DecelerateInterpolator with the single eagerly created instance, so every caller of
 * getDefaultInterpolator gets that same shared object.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * The interpolator that card animations share.
 */
public class InterpolatorProvider {
    private static final InterpolatorProvider INSTANCE = new InterpolatorProvider();
    private final Interpolator defaultInterpolator = new DecelerateInterpolator();

    public static InterpolatorProvider getInstance() {
        return INSTANCE;
    }

    public Interpolator getDefaultInterpolator() {
        return defaultInterpolator;
    }
}
