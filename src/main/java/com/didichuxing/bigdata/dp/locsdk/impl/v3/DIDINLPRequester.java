package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import java.util.List;

/**
 * Builds a network location request from the wifi the device sees and sends it to the network
 * location service. The maker's location server is not part of this program, so send answers
 * nothing and says why in the error.
 */
public class DIDINLPRequester {
    private final Context context;
    private LocationServiceRequest request;

    public DIDINLPRequester(Context context) {
        this.context = context;
    }

    public LocationServiceRequest buildRequest() {
        // Each build replaces the previous request, so a location set on the old one is dropped.
        request = new LocationServiceRequest();
        // A null context skips init and relies on an earlier init of the helper.
        if (context != null) {
            DIDILocBusinessHelper.getInstance().init(context);
        }
        List<LocDataDef.LocWifiInfo> wifis = DIDILocBusinessHelper.getInstance().getWifiInfos();
        request.wifis = wifis;
        // The enum ordinal is what the request carries, so reordering ValidFlagEnum changes it.
        request.valid_flag = wifis.isEmpty() ? ValidFlagEnum.none.ordinal() : ValidFlagEnum.wifi.ordinal();
        return request;
    }

    public void setLocation(Location location, int type) {
        // buildRequest must run first; before it, request is null and this throws
        // NullPointerException.
        request.location = location;
        request.location_type = type;
    }

    public LocationServiceResponse send(ErrInfo error) {
        error.setMessage("no network location server");
        return null;
    }
}
