package com.didi.map.element.card.parking;

import android.content.Context;
import android.widget.FrameLayout;

import mapflowinput.MapFlowInputConfig;

/**
 * Stand-in for the maker's map card library: the departure recommendation card, an empty view (the
 * card's content is not rebuilt).
 */
public class DepartureRecCardView extends FrameLayout {

    public DepartureRecCardView(Context context) {
        super(context);
    }

    public void setMapFlowInputConfig(MapFlowInputConfig config) {
    }

    public void onShown() {
    }

    public void onHidden() {
    }
}
