/*
 * Holds one point-of-interest record: its coordinates, the parts of its address, a name, a type, a
 * code, a timestamp, a rank and two free-text fields. Every field is public and also has a getter
 * and setter, so callers may read and write values either way. The no-argument constructor leaves
 * object fields null and int fields 0, while the full constructor fills every field at once.
 */
package address.city;

public class PoiEntity {

    /**
     * Boxed, so null means no id has been assigned yet.
     */
    public Long id;

    /**
     * Latitude and longitude are boxed Doubles that stay null until set, so assigning
     * getLatitude() or getLongitude() to a primitive double throws NullPointerException on an
     * unfilled record.
     */
    public Double latitude;

    public Double longitude;

    public String district;

    public String street;

    public String province;

    public String poiName;

    public String city;

    public String address;

    /**
     * Primitive, like rank, so an unset value reads as 0 rather than null.
     */
    public int type;

    public String code;

    /**
     * Boxed Long, null until assigned; unboxing it while unset throws NullPointerException.
     */
    public Long timestamp;

    public int rank;

    public String note;

    public String extra;

    /**
     * Leaves every field at its Java default, so the record is then filled through setters or
     * direct field writes.
     */
    public PoiEntity() {
    }

    public String getCode() {
        return this.code;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPoiName() {
        return this.poiName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAddress() {
        return this.address;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return this.type;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getNote() {
        return this.note;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public String getStreet() {
        return this.street;
    }

    public String getCity() {
        return this.city;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Long getId() {
        return this.id;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRank() {
        return this.rank;
    }

    public String getProvince() {
        return this.province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return this.district;
    }

    /**
     * Arguments follow the field declaration order, and many neighbours share a type, so swapping
     * latitude and longitude, or any two of the String parts, compiles without error and silently
     * stores values in the wrong fields.
     */
    public PoiEntity(Long id, Double latitude, Double longitude,
            String district, String street, String province, String poiName,
            String city, String address, int type, String code, Long timestamp, int rank,
            String note, String extra) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.district = district;
        this.street = street;
        this.province = province;
        this.poiName = poiName;
        this.city = city;
        this.address = address;
        this.type = type;
        this.code = code;
        this.timestamp = timestamp;
        this.rank = rank;
        this.note = note;
        this.extra = extra;
    }
}
