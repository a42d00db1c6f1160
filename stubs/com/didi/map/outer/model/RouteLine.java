// Stand-in for the maker's map SDK (com.didi.map.outer.model): a route line drawn on the map; it
// keeps its options, the colours last applied and how often it was redrawn.
package com.didi.map.outer.model;

import java.util.ArrayList;

public class RouteLine {
    private final long routeId;
    private final Options options = new Options();
    private int[] colors;
    private int refreshCount;

    public RouteLine(long routeId) {
        this.routeId = routeId;
    }

    public long getRouteId() {
        return routeId;
    }

    public Options getOptions() {
        return options;
    }

    /** Applies colours; the second array is kept. */
    public void updateColors(int colorMode, int[] colors, int[] backgroundColors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }

    public void refresh() {
        refreshCount++;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    /** How the line is drawn: colour segments (indexes and colour values), colour mode and arrays. */
    public static class Options {
        private ArrayList<Integer> segmentIndexes;
        private ArrayList<Integer> segmentColors;
        private int colorMode;
        private int[][] colorArrays;

        public void setColorSegments(ArrayList<Integer> indexes, ArrayList<Integer> colors) {
            segmentIndexes = indexes;
            segmentColors = colors;
        }

        public ArrayList<Integer> getSegmentIndexes() {
            return segmentIndexes;
        }

        public ArrayList<Integer> getSegmentColors() {
            return segmentColors;
        }

        public int getColorMode() {
            return colorMode;
        }

        public int[][] getColorArrays() {
            return colorArrays;
        }

        public void setColorArrays(int colorMode, int[][] colorArrays) {
            this.colorMode = colorMode;
            this.colorArrays = colorArrays;
        }
    }
}
