// Stand-in for the maker's pickup-point SDK (mappoiselect): the departure pin view; only its
// animation-finished callback type.
package com.didi.sdk.map.mappoiselect.widget;

public class DepartureMarkerView {
    public interface OnFinishListener {
        void onFinish();
    }
}
