package com.didi.sdk.map.mappoiselect;

/**
 * Stand-in for the maker's pickup-point SDK (mappoiselect): its store of the map session (how often
 * the map was dragged, the current region); nothing here drags the map, so the count stays 0.
 */
public class MapPoiSelectStore {
    private static final MapPoiSelectStore INSTANCE = new MapPoiSelectStore();
    private int mapDragTimes;
    private String currentRegion;

    public static MapPoiSelectStore getInstance() {
        return INSTANCE;
    }

    public int getMapDragTimes() {
        return mapDragTimes;
    }

    public String getCurrentRegion() {
        return currentRegion;
    }
}
