package com.sdk.poibase.model;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): the base fields of a POI (id, name, position, source
 * tag, city).
 */
public class RpcPoiBaseInfo implements Serializable {
    public String poi_id;
    public String displayname;
    public double lat;
    public double lng;
    public String srctag;
    public int city_id;
    public String city_name;
    public String address;
    public List<TagInfo> poi_tag;
}
