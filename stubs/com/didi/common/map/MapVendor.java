// Stand-in for the maker's map SDK (com.didi.common.map.MapVendor): which map engine draws the map.
package com.didi.common.map;

public enum MapVendor {
    DIDI, TENCENT, AMAP, GOOGLE, DMAP_ONLY
}
