/*
 * Shared locate settings: the parameter charset, three POI lookup URLs, a 30000 validity value and
 * a limit of 30.
 */
package e4;

public class LocateConstants {
    public static final String paramCharset = "UTF-8";

    public static final String LOCATE_POI_URL = "https://poi.map.example/mapapi/locationandpoiinfo";
    /**
     * Holds the same address as LOCATE_POI_URL and LOCATE_POI_URL_OFFLINE, so all three reach one
     * endpoint.
     */
    public static final String LOCATE_POI_URL_IP = "https://poi.map.example/mapapi/locationandpoiinfo";
    public static final String LOCATE_POI_URL_OFFLINE = "https://poi.map.example/mapapi/locationandpoiinfo";

    public static final long LOCATE_POI_VALIDATE_TIME = 30000;
    public static final int wifiMaxCount = 30;
}
