/*
 * Base request parameters for planning a route: start and end points, where each point came from,
 * a city and a feature value.
 */
package a4;

import p3.RoutePoint;

import u3.RequestParam;

public abstract class RouteRequestBase implements RequestParam {


    /**
     * Codes for where a point came from. fromSourceType and toSourceType each hold one of them and
     * default to unknown, which is 0.
     */
    public static final int POI_SOURCE_UNKOWN = 0;

    public static final int POI_SOURCE_MYLOCATION = 1;

    public static final int POI_SOURCE_HOLDMARK = 2;

    public static final int POI_SOURCE_ANNOTATION = 3;

    public static final int POI_SOURCE_SEARCH = 4;

    public static final int POI_SOURCE_FAVORITE = 5;

    public static final int POI_SOURCE_POINT_ON_MAP = 6;



    /**
     * 起点
     */
    public RoutePoint from;
    /**
     * 终点
     */
    public RoutePoint to;

    public int fromSourceType = POI_SOURCE_UNKOWN;

    public int toSourceType = POI_SOURCE_UNKOWN;

    public String city;

    public int feature;

}
