package h9;

import android.animation.ValueAnimator;

import com.didi.map.outer.model.Marker;

import java.lang.ref.WeakReference;

/** An animation frame listener for one marker, which it does not keep alive. */
public abstract class MarkerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Weak so a running animator does not hold the marker; subclasses must check getMarker for
     * null each frame.
     */
    private final WeakReference<Marker> marker;

    public MarkerUpdateListener(Marker marker) {
        this.marker = new WeakReference<>(marker);
    }

    /** Null once the marker is gone. */
    public Marker getMarker() {
        return marker.get();
    }
}
