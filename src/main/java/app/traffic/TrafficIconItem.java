/*
 * Mutable holder pairing a drawable resource id and a position scale with a TrafficIcon, plus an
 * ImageView that setView attaches after construction.
 */
package app.traffic;

import android.widget.ImageView;

import o4.TrafficIcon;

public class TrafficIconItem {
    public int resID;
    public float positionScale;

    public TrafficIcon trafficIcon;

    public ImageView view;

    public TrafficIconItem(int resID,float scale,TrafficIcon icon) {
        this.resID = resID;
        this.positionScale = scale;
        this.trafficIcon = icon;
    }
    public void setView(ImageView view){
        this.view = view;
    }
}
