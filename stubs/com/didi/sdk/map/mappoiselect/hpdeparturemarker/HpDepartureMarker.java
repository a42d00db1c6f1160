// Stand-in for the maker's pickup-point SDK (mappoiselect): the departure pin on the map; it keeps
// the listener told when the pin's animation ends (no animation is drawn).
package com.didi.sdk.map.mappoiselect.hpdeparturemarker;

import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;

public class HpDepartureMarker {
    private DepartureMarkerView.OnFinishListener onFinishListener;

    public void setOnFinishListener(DepartureMarkerView.OnFinishListener listener) {
        onFinishListener = listener;
    }

    public DepartureMarkerView.OnFinishListener getOnFinishListener() {
        return onFinishListener;
    }
}
