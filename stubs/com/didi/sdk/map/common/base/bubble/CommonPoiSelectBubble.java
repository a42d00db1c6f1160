// Stand-in for the maker's map-common SDK (com.didi.sdk.map.common.base.bubble): the bubble over a
// map pin. Nothing is drawn; it keeps its texts and shows as a marker on the map stand-in.
package com.didi.sdk.map.common.base.bubble;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;

public class CommonPoiSelectBubble {
    private String text;
    private String tipsText;
    private Map map;
    private Marker marker;

    public void setExtOmegaParam(CommonBubbleParams.ExtOmegaParam param) {
    }

    public CommonPoiSelectBubble setText(String text) {
        this.text = text;
        return this;
    }

    public CommonPoiSelectBubble setTextColor(String color) {
        return this;
    }

    public CommonPoiSelectBubble setTipsText(String tipsText) {
        this.tipsText = tipsText;
        return this;
    }

    public CommonPoiSelectBubble setTipsTextColor(String color) {
        return this;
    }

    public CommonPoiSelectBubble setShowRightArrow(boolean show) {
        return this;
    }

    public void show(Map map, LatLng position, boolean animate) {
        hide();
        this.map = map;
        marker = map.addMarker("poi_select_bubble", new MarkerOptions().position(position));
    }

    public void hide() {
        if (marker != null) {
            map.removeMarker(marker);
            marker = null;
        }
    }
}
