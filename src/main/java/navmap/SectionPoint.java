/*
 * Models a point on a route polyline that the native engine snaps into place. matchToSection fills
 * in the snapped position, preceding point index (coorIndex), offset and section id; compareTo
 * orders points by coorIndex then shapeOffset, and an optional map marker is kept and removed with
 * the point.
 */
package navmap;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.didi.hawiinav.core.engine.car.PassengerCarEngineJNI;
import com.didi.map.outer.model.LatLng;

import java.util.List;

public class SectionPoint implements Comparable<SectionPoint> {
    public LatLng position;

    public double shapeOffset;
    public int coorIndex;
    public long sectionId = -1;
    public com.didi.map.outer.model.MapMarker overlay;

    public SectionPoint(LatLng position) {
        this.position = position;
    }

    public int getCoorIndex() {
        return coorIndex;
    }

    public com.didi.map.outer.model.MapMarker getOverlay() { return overlay; }

    public void setOverlay(com.didi.map.outer.model.MapMarker overlay) { this.overlay = overlay; }

    /**
     * If matchResult.attached is null the original position is kept, coorIndex becomes -1 and
     * shapeOffset 0, so the point sorts before matched ones with index 0 or more; sectionId is
     * overwritten either way. Returns this so calls can be chained.
     */
    public SectionPoint matchToSection(List<Point> mPoints) {
        matching.SectionMatchResult matchResult = new matching.SectionMatchResult();
        sectionId = PassengerCarEngineJNI.matchWithPointToSection(mPoints,
                maputil.PointConverter.toPoint(getPosition()), matchResult);
        if (null != matchResult.attached) {
            this.position = matchResult.attached;
            coorIndex = matchResult.prePointIndex;
            shapeOffset = matchResult.shapeOffset;
        } else {
            coorIndex = -1;
            shapeOffset = 0;
        }
        return this;
    }

    public long getSectionId() { return sectionId; }


    /**
     * Nulling the field after remove makes repeat calls no-ops.
     */
    public void removeOverlay() {
        if (null != overlay) {
            overlay.remove();
            overlay = null;
        }
    }

    /**
     * Example: index 3 with offset 0.5 against index 3 with offset 0.2 returns 1; only equal
     * indexes and equal offsets give 0.
     */
    @Override
    public int compareTo(@NonNull SectionPoint other) {
        if (getCoorIndex() > other.getCoorIndex()) {
            return 1;
        } else if (getCoorIndex() == other.getCoorIndex()) {
            if (getShapeOffset() > other.getShapeOffset()) {
                return 1;
            } else if (getShapeOffset() == other.getShapeOffset()) {
                return 0;
            }
        }
        return -1;
    }

    public double getShapeOffset() {
        return shapeOffset;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "coorIndex=" + coorIndex + "\t" + "shapOffset=" + shapeOffset;
    }

}
