/*
 * Holds a place in a flatter shape than Address, with one name, address and coordinate pair and no
 * GaoDe fields, and converts from Address and back.
 */
package com.sdk.address.address.model.old;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Unlike Address, unset ints and coordinates default to 0 rather than to -1 or a sentinel, so a
 * missing area or lat/lng reads as 0.
 */
public class CommonAddress implements Serializable {

    @SerializedName("area")
    public int cityId = 0;

    @SerializedName("cityname")
    public String cityName;

    @SerializedName("name")
    public String name;

    @SerializedName("to_name")
    public String displayName;

    /**
     * Read first by getAddress, ahead of addressDetail and then the display name.
     */
    @SerializedName("to_address")
    public String address;

    @SerializedName("addr")
    public String addressDetail;

    @SerializedName("lat")
    public double latitude;

    @SerializedName("lng")
    public double longitude;

    @SerializedName("uid")
    public String uid;

    /**
     * search id.
     */
    @SerializedName("searchid")
    public String searchId;

    @SerializedName("srctag")
    public String srcTag;

    public CommonAddress() {

    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the address, falling back to the detailed address and then to the display name.
     */
    public String getAddress() {
        if (!TextUtils.isEmpty(address)) {
            return address;
        }

        if (!TextUtils.isEmpty(addressDetail)) {
            return addressDetail;
        }

        return getDisplayName();
    }

    @Override
    public String toString() {
        return "CommonAddressResult{" +
                "cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", address='" + address + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", uid=" + uid +
                ", searchid=" + searchId +
                ", srctag=" + srcTag +
                '}';
    }


    /**
     * A null argument leaves all fields at their defaults. Strings and coordinates use Address's
     * fallback getters, so coordinates set only in the GaoDe fields still arrive; uid is read
     * directly.
     */
    public CommonAddress(Address address) {
        if (address != null) {

            this.cityId = address.getCityId();
            this.cityName = address.getCityName();

            // name is not set here, so it stays null after conversion; the Address constructor
            // later derives its own name from displayName.
            this.displayName = address.getDisplayName();

            this.address = address.getAddress();
            // Both fields get the same fallback result, so addressDetail never differs from
            // address after this conversion.
            this.addressDetail = address.getAddress();

            // Coordinates that are unset in both Address sets arrive as the Double.MIN_VALUE
            // sentinel, not as 0.
            this.latitude = address.getLatitude();
            this.longitude = address.getLongitude();

            this.searchId = address.getSearchId();

            this.srcTag = address.getSrcTag();

            this.uid = address.uid;
        }
    }
}
