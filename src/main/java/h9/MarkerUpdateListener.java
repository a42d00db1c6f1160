package h9;

import android.animation.ValueAnimator;

import com.didi.map.outer.model.hundredtwentynineixjxdp_2;

import java.lang.ref.WeakReference;

/** An animation frame listener for one marker, which it does not keep alive. */
public abstract class MarkerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Held weakly, so a running animation does not keep a removed marker from being collected.
     */
    private final WeakReference<hundredtwentynineixjxdp_2> marker;

    public MarkerUpdateListener(hundredtwentynineixjxdp_2 marker) {
        this.marker = new WeakReference<>(marker);
    }

    /** Null once the marker is gone. */
    public hundredtwentynineixjxdp_2 getMarker() {
        return marker.get();
    }
}
