package routedata;

import java.util.ArrayList;
import java.util.List;

/** Distance and ETA to each way point of a route, and which one is next. */
public class PassPointTable {
    public final List<Entry> entries = new ArrayList<>();
    /**
     * -1 means no next way point, so getCurrentPassPoint() returns null.
     */
    public int currentIndex = -1;

    /** Null past the table. */
    public Entry getPassPoint(int index) {
        // Negative indexes are checked too, so both -1 and size() give null.
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    /** The next way point, null when none is set. */
    public Entry getCurrentPassPoint() {
        return getPassPoint(currentIndex);
    }

    public static class Entry {
        public final int index;
        /**
         * Distance, ETA and passed stay mutable for updates, while the index stays fixed.
         */
        public int distance;
        public int eta;
        public boolean passed;

        public Entry(int index, int distance, int eta, boolean passed) {
            this.index = index;
            this.distance = distance;
            this.eta = eta;
            this.passed = passed;
        }

        public int getDistance() {
            return distance;
        }

        public int getEta() {
            return eta;
        }

        public boolean isPassed() {
            return passed;
        }

        public int getIndex() {
            return index;
        }
    }
}
