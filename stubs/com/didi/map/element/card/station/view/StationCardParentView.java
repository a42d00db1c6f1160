package com.didi.map.element.card.station.view;

import android.content.Context;
import android.widget.FrameLayout;

import mapflowinput.MapFlowInputConfig;

/**
 * Stand-in for the maker's map card library: the station entrance card, an empty view (the card's
 * content is not rebuilt).
 */
public class StationCardParentView extends FrameLayout {

    public StationCardParentView(Context context) {
        super(context);
    }

    public void setMapFlowInputConfig(MapFlowInputConfig config) {
    }

    public void updateState(int state, boolean expanded) {
    }

    public boolean isCardVisible() {
        return getVisibility() == VISIBLE;
    }

    public void onShown() {
    }

    public String getBubbleText() {
        return "";
    }
}
