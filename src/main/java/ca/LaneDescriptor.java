/*
 * Holds the lane guidance data for one spot on a route, including an optional rendered lane
 * bitmap. toString prints most fields separated by commas but leaves out the lane string and
 * laneBitmap.
 */
package ca;

import android.graphics.Bitmap;

import com.didi.map.outer.model.LatLng;

public class LaneDescriptor {
    public int startIndex;
    public LatLng mapPoint = null;
    public String flag;
    public String lane;
    public Bitmap laneBitmap = null;
    public String newFlag;
    public int laneCount;
    public int emptyCount;
    public int id;
    public String property;
    public long linkId;
    public String recommendFlag;
    public int recommendState;

    @Override
    public String toString() {
        return "NavigationLaneDescriptor{ " +
                startIndex + "," + mapPoint + "," +
                flag + "," + newFlag + "," + property + "," +
                laneCount + "," + emptyCount + "," + linkId + ","+ id + "," +
                recommendFlag + "," + recommendState + "}";
    }
}
