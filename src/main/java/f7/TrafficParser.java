package f7;

import java.util.List;

/**
 * Implementations turn a traffic data string into segments such as those described by
 * TrafficSegment.
 */
public interface TrafficParser {

    /**
     * Parse traffic data.
     *
     * @param jDataString Traffic data string.
     * @return Traffic segment list.
     */
    List<TrafficSegment> parse(String jDataString);
}
