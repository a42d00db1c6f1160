/*
 * Holds one place as a mutable bean with public fields, filled by Gson through the @SerializedName
 * keys. It keeps two parallel sets of name, address and coordinate fields, a plain set and a GaoDe
 * set. The getters getAddress, getDisplayName, getLatitude and getLongitude return the plain value
 * and fall back to the GaoDe value when the plain one is empty or still holds the INVALID_VALUE
 * sentinel. An instance can be built from a CommonAddress, which fills both sets with the same
 * values. It can also be copied with clone, or reduced to a City that holds only the id and the
 * name.
 */
package com.sdk.address.address.model.old;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class Address implements Serializable, Cloneable {

    /**
     * Sentinel for an unset accuracy: Float.MIN_VALUE is the smallest positive float, not a
     * negative number, so any check against it must use this exact constant.
     */
    public static final float ACCURACY_INVALID_VALUE = Float.MIN_VALUE;
    /**
     * Sentinel for an unset coordinate. Double.MIN_VALUE is the smallest positive double, about
     * 4.9e-324. The getters compare against it with ==, which works because unset fields hold this
     * very constant.
     */
    public static final double INVALID_VALUE = Double.MIN_VALUE;
    public static final int TYPE_CUR_LOCATION = 2;
    public static final int TYPE_OPNEN_INPUT = 1;
    public float accuracy = ACCURACY_INVALID_VALUE;
    public String provider;
    /**
     * search id.
     */
    public String searchId;
    /**
     * Prefix and suffix strings read by isUdOrTopSrcTag and printed by toString. They are instance
     * fields, so each object carries its own copy.
     */
    private final String SRCTAG_UD = "ud";
    private final String SRCTAG_TOP = "top";
    private final String SRCTAG_HD = "hd";
    @SerializedName("uid")
    public String uid;
    @SerializedName("name")
    public String name;
    @SerializedName("displayname")
    public String displayName;
    @SerializedName("gaode_displayname")
    public String displayNameGaoDe;
    @SerializedName("fullname")
    public String fullName;
    @SerializedName("address")
    public String address;
    @SerializedName("gaode_address")
    public String addressGaoDe;
    @SerializedName("oldaddr")
    public String oldAddress;
    @SerializedName("lng")
    public double longitude = INVALID_VALUE;
    @SerializedName("gaode_lng")
    public double longitudeGaoDe = INVALID_VALUE;
    @SerializedName("reallng")
    public double reallongitude = INVALID_VALUE;
    @SerializedName("lat")
    public double latitude = INVALID_VALUE;
    @SerializedName("gaode_lat")
    public double latitudeGaoDe = INVALID_VALUE;
    @SerializedName("reallat")
    public double realLatitude = INVALID_VALUE;
    @SerializedName("subpois")
    public ArrayList<Address> subPois = null;
    @SerializedName("city")
    public String cityName;
    public String country;
    public String state;
    @SerializedName("area")
    public int cityId = -1;
    @SerializedName("distance")
    public String distance;
    @SerializedName("srctag")
    public String srcTag;
    @SerializedName("cotype")
    public int cotype;
    @SerializedName("is_default_recom")
    public int isRecommendTag = -1;
    @SerializedName("weight")
    public double weight;
    @SerializedName("is_history")
    public int isHistory;
    @SerializedName("count")
    public int count;
    @SerializedName("tag")
    public String tag;
    @SerializedName("showproduct")
    public String showProduct;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("expr")
    @Deprecated
    public float expr;
    public boolean isSuggestDeparture;
    public String sourceDisplayName;
    public long curTimeMills;
    public int type;
    public int[] geofence;
    public String language;

    public String business_district;

    public String rawtag;

    public String categoryCode;

    public String category;

    public Address() {
    }

    /**
     * Copies a CommonAddress into both the plain and the GaoDe sets. A null argument leaves every
     * field at its default. name, displayName and displayNameGaoDe all receive the same display
     * name, while address and addressGaoDe receive the fallback result of
     * CommonAddress.getAddress. A CommonAddress whose coordinates were never set carries 0.0, not
     * INVALID_VALUE, so getLatitude on the new object returns 0.0 and not the GaoDe value.
     */
    public Address(CommonAddress commonAddress) {
        if (commonAddress != null) {
            this.cityId = commonAddress.cityId;
            this.cityName = commonAddress.cityName;
            this.name = commonAddress.getDisplayName();
            this.displayName = commonAddress.getDisplayName();
            this.displayNameGaoDe = commonAddress.getDisplayName();
            this.address = commonAddress.getAddress();
            this.addressGaoDe = commonAddress.getAddress();
            this.latitude = commonAddress.latitude;
            this.longitude = commonAddress.longitude;
            // Mirrors the plain coordinates into the GaoDe ones, so either getter path yields the
            // same point.
            this.latitudeGaoDe = this.latitude;
            this.longitudeGaoDe = this.longitude;
            this.uid = commonAddress.uid;
            this.srcTag = commonAddress.srcTag;
            this.searchId = commonAddress.searchId;
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public float getExpr() {
        return expr;
    }

    public String getAddress() {
        // null and "" both count as empty. For example, address "" with addressGaoDe "X Road"
        // returns "X Road". When both are empty, the GaoDe value is returned as is, which may be
        // null.
        return TextUtils.isEmpty(address) ? addressGaoDe : address;
    }

    public double getLongitudeGaoDe() {
        return longitudeGaoDe;
    }

    public String getName() {
        return name;
    }

    public double getReallongitude() {
        return reallongitude;
    }

    // Falls back to the GaoDe coordinate when the plain one is unset.
    public double getLongitude() {
        // A longitude of exactly 0.0 is a real value and is returned; only the sentinel triggers
        // the GaoDe fallback.
        return INVALID_VALUE == longitude ? longitudeGaoDe : longitude;
    }

    public double getLatitude() {
        return INVALID_VALUE == latitude ? latitudeGaoDe : latitude;
    }

    public String getDisplayName() {
        // Same fallback rule as getAddress: an empty displayName yields displayNameGaoDe, even
        // when that is null too.
        return TextUtils.isEmpty(displayName) ? displayNameGaoDe : displayName;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getAirportStr() {
        // airportStr is declared at the end of the class; Java lets methods use a field that is
        // declared later in the class.
        return airportStr;
    }

    public long getCurTimeMills() {
        return curTimeMills;
    }

    public int[] getGeofence() {
        return geofence;
    }

    public String getState() {
        return state;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDisplayNameGaoDe() {
        return displayNameGaoDe;
    }

    public int getCount() {
        return count;
    }

    public int getIsRecommendTag() {
        return isRecommendTag;
    }

    public String getSourceDisplayName() {
        return sourceDisplayName;
    }

    public int getCotype() {
        return cotype;
    }

    public String getCountry() {
        return country;
    }

    public boolean hasBusinessDistrict() {
        // False for both null and the empty string.
        return !TextUtils.isEmpty(business_district);
    }

    /**
     * Object.clone makes a shallow copy. The copy therefore shares the same subPois list and
     * geofence array, and changes to either one show in both objects.
     */
    @Override
    public Address clone() {
        Address address = null;
        try {
            address = (Address) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return address;
    }

    public String getSrcTag() {
        return srcTag;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getDistance() {
        return distance;
    }

    public double getLatitudeGaoDe() {
        return latitudeGaoDe;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getRealLatitude() {
        return realLatitude;
    }

    public String getOldAddress() {
        return oldAddress;
    }

    public int getIsHistory() {
        return isHistory;
    }

    public String getAddressGaoDe() {
        return addressGaoDe;
    }

    public int getCityId() {
        return cityId;
    }

    public String getShowProduct() {
        return showProduct;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Only the id and the name are transferred. An address with no known city yields a City with
     * cityId -1 and a null name.
     */
    public City toCity() {
        City city = new City();
        city.cityId = cityId;
        city.name = cityName;
        return city;
    }

    public ArrayList<Address> getSubPois() {
        return subPois;
    }

    public boolean isUdOrTopSrcTag() {
        // Matches a "ud" prefix or a "top" suffix. For example, "ud_home" and "poi_top" match,
        // while "top_poi" does not. A null or empty tag is false.
        return !TextUtils.isEmpty(srcTag) && (srcTag.startsWith(SRCTAG_UD) || srcTag.endsWith(SRCTAG_TOP));
    }

    public boolean isRecommended() {
        return isRecommendTag == 1;
    }

    public boolean isSameCity(Address address) {
        // Compares only cityId. A null argument gives false, but two addresses that both keep the
        // default -1 compare as the same city.
        return address != null && this.cityId == address.cityId;
    }

    public boolean isSuggestDeparture() {
        return isSuggestDeparture;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressGaoDe(String addressGaoDe) {
        this.addressGaoDe = addressGaoDe;
    }

    public void setAirportStr(String airportStr) {
        this.airportStr = airportStr;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCotype(int cotype) {
        this.cotype = cotype;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurTimeMills(long curTimeMills) {
        this.curTimeMills = curTimeMills;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayNameGaoDe(String displayNameGaoDe) {
        this.displayNameGaoDe = displayNameGaoDe;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setExpr(float expr) {
        this.expr = expr;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGeofence(int[] geofence) {
        this.geofence = geofence;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }

    public void setIsRecommendTag(int isRecommendTag) {
        this.isRecommendTag = isRecommendTag;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLatitudeGaoDe(double latitudeGaoDe) {
        this.latitudeGaoDe = latitudeGaoDe;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLongitudeGaoDe(double longitudeGaoDe) {
        this.longitudeGaoDe = longitudeGaoDe;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldAddress(String oldAddress) {
        this.oldAddress = oldAddress;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRealLatitude(double realLatitude) {
        this.realLatitude = realLatitude;
    }

    public void setReallongitude(double reallongitude) {
        this.reallongitude = reallongitude;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setShowProduct(String showProduct) {
        this.showProduct = showProduct;
    }

    public void setSourceDisplayName(String sourceDisplayName) {
        this.sourceDisplayName = sourceDisplayName;
    }

    public void setSrcTag(String srcTag) {
        this.srcTag = srcTag;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubPois(ArrayList<Address> subPois) {
        this.subPois = subPois;
    }

    public void setIsSuggestDeparture(boolean isSuggestDeparture) {
        this.isSuggestDeparture = isSuggestDeparture;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Lists the fields by name, including the private tag constants; geofence goes through
        // Arrays.toString so its values print rather than the array identity.
        return "Address{"
                + "SRCTAG_UD='"
                + SRCTAG_UD
                + '\''
                + ", SRCTAG_TOP='"
                + SRCTAG_TOP
                + '\''
                + ", SRCTAG_HD='"
                + SRCTAG_HD
                + '\''
                + ", uid='"
                + uid
                + '\''
                + ", name='"
                + name
                + '\''
                + ", displayName='"
                + displayName
                + '\''
                + ", displayNameGaoDe='"
                + displayNameGaoDe
                + '\''
                + ", fullName='"
                + fullName
                + '\''
                + ", address='"
                + address
                + '\''
                + ", addressGaoDe='"
                + addressGaoDe
                + '\''
                + ", oldAddress='"
                + oldAddress
                + '\''
                + ", longitude="
                + longitude
                + ", longitudeGaoDe="
                + longitudeGaoDe
                + ", reallongitude="
                + reallongitude
                + ", latitude="
                + latitude
                + ", latitudeGaoDe="
                + latitudeGaoDe
                + ", realLatitude="
                + realLatitude
                + ", subPois="
                + subPois
                + ", cityName='"
                + cityName
                + '\''
                + ", cityId="
                + cityId
                + ", distance='"
                + distance
                + '\''
                + ", srcTag='"
                + srcTag
                + '\''
                + ", cotype="
                + cotype
                + ", isRecommendTag="
                + isRecommendTag
                + ", weight="
                + weight
                + ", isHistory="
                + isHistory
                + ", count="
                + count
                + ", tag='"
                + tag
                + '\''
                + ", showProduct='"
                + showProduct
                + '\''
                + ", picUrl='"
                + picUrl
                + '\''
                + ", expr="
                + expr
                + ", isSuggestDeparture="
                + isSuggestDeparture
                + ", sourceDisplayName='"
                + sourceDisplayName
                + '\''
                + ", searchId='"
                + searchId
                + '\''
                + ", geofence="
                + Arrays.toString(geofence)
                + ", curTimeMills="
                + curTimeMills
                + ", business_district="
                + business_district
                + ", airportStr="
                + airportStr
                + ", business_district="
                + business_district
                + ", accuracy="
                + accuracy
                + ", provider="
                + provider
                + "}";
    }

    public String airportStr;

}
