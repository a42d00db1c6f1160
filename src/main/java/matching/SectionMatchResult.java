package matching;

import com.didi.map.outer.model.LatLng;

/**
 * Where a point matched onto a section: the attached point, segment start index and offset.
 */
public class SectionMatchResult {
    public LatLng attached;
    /**
     * Index of the point that starts the matched segment; shapeOffset is the offset along the
     * section.
     */
    public int prePointIndex;
    public double shapeOffset;
}
