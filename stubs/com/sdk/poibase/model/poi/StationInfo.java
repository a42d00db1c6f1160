package com.sdk.poibase.model.poi;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): a station that a departure belongs to.
 */
public class StationInfo {
}
