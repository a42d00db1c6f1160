package com.didi.sdk.foundation.location;

import android.text.TextUtils;

import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * Resolves the city of the driver's position with the server (under the base-URL setting).
 */
final class LocationFlavor {
    public static final String API_CITY_INFO = "location/cityInfo";

    /** Told while a resolve is in flight, and whether it may still be retried after a failure. */
    interface RetryCallback {
        void onLocatingChanged(boolean locating);
    }

    /** The server's answer: the city and county of the position. */
    public static class CityInfoResponse extends BaseNetResponse {
        public String country;
        public String city_id;
        public String city_name;
        public String county_id;
        public String county_name;
        public String district_code;
    }

    private LocationFlavor() {
    }

    /**
     * Asks for the city at the current position; a found city is stored through
     * CityIdUtil.updateCityInfo before the callback hears it. After a failure the locating flag
     * stays on while retries are left, so the next position retries.
     */
    static void resolveCityId(final LocationApi.CityIdCallback callback, final RetryCallback retry, final int retryCount) {
        // Set before sending, so callers see a resolve in flight.
        retry.onLocatingChanged(true);
        NetParam param = new NetParam.Builder()
                .setApi(API_CITY_INFO)
                .addParam("lat", LocationApi.getInstance().getLat())
                .addParam("lng", LocationApi.getInstance().getLng())
                .build();
        NetRequestManager.getInstance().sendRequest(param, new NetRequestCallback<CityInfoResponse>() {
            @Override
            public void onReceiveResponse(String reqId, CityInfoResponse response) {
                // An error code or an empty city id takes the same path as a failed request.
                if (response == null || response.errno != 0 || TextUtils.isEmpty(response.city_id)) {
                    onReceiveError(reqId, response);
                    return;
                }
                retry.onLocatingChanged(false);
                // Stored before the callback, so code run by the callback already reads the new
                // city.
                CityIdUtil.getInstance().updateCityInfo(response.country, response.city_id, response.city_name,
                        response.county_id, response.county_name, response.district_code);
                callback.onCityIdResolved(response.city_id);
            }

            @Override
            public void onReceiveError(String reqId, BaseNetResponse response) {
                // Stays true while retries are left, so the next position retries.
                retry.onLocatingChanged(retryCount > 0);
                callback.onCityIdFailed();
            }
        });
    }
}
