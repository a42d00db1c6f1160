package recommend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.R;

/**
 * A circle that grows from a point and fades out: start() runs once, startAt() repeats until
 * stop(). Radius is in dp, period in ms.
 */
public class PulseCircle {
    /** Period of a one-off (transient) pulse, ms. */
    public static final long TIME_TRANSIEN_PERIOD = 1500;
    /**
     * This is the period of a repeating pulse in ms: one full grow-and-fade cycle.
     */
    public static final long DEFAULT_PERIOD = 2000;
    public static final float DEFAULT_RADIUS_DP = 24f;

    public final Context context;
    public final Map map;
    public final int colorRes;
    public final long period;
    public final float radiusDp;
    public LatLng center;
    /** Current radius (dp) and alpha (0..1) of the circle. */
    public float radius;
    public float alpha;
    private ValueAnimator animator;

    public PulseCircle(Context context, Map map) {
        this(context, map, R.color.mappoiselect_departure_sensing_circle, DEFAULT_PERIOD, DEFAULT_RADIUS_DP);
    }

    public PulseCircle(Context context, Map map, int colorRes, long period, float radiusDp) {
        this.context = context;
        this.map = map;
        this.colorRes = colorRes;
        this.period = period;
        this.radiusDp = radiusDp;
    }

    /** One pulse at the position. */
    public void start(LatLng position) {
        run(position, 0);
    }

    /** Pulses at the position until stop(). */
    public void startAt(LatLng position) {
        run(position, ValueAnimator.INFINITE);
    }

    private void run(LatLng position, int repeatCount) {
        // Any running pulse is cancelled first, so only one animator drives radius and alpha.
        stop();
        center = position;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(period);
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(a -> {
            // f runs from 0 to 1 each period. With 24 dp, f = 0.5 gives radius 12 dp and alpha
            // 0.5.
            float f = (Float) a.getAnimatedValue();
            radius = radiusDp * f;
            alpha = 1f - f;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // This also fires on cancel, so stop() leaves the circle at radius 0 and alpha 0.
                radius = 0;
                alpha = 0;
            }
        });
        animator.start();
    }

    public boolean isRunning() {
        // This is false after stop(), since stop() drops the animator.
        return animator != null && animator.isStarted();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
