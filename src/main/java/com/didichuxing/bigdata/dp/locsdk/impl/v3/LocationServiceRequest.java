package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import java.util.List;

/**
 * A network location request: the scanned wifi, what it carries (ValidFlagEnum ordinal) and the
 * fix that triggered it.
 */
public class LocationServiceRequest {
    /**
     * Starts at none. It holds an ordinal, so reordering ValidFlagEnum changes what stored values
     * mean.
     */
    public int valid_flag = ValidFlagEnum.none.ordinal();
    public List<LocDataDef.LocWifiInfo> wifis;
    public Location location;
    public int location_type;
}
