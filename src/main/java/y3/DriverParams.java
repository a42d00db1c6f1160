/*
 * Holds the parameters of a driver route request as public mutable fields with matching accessors.
 * The two full constructors copy their arguments and convert the caller's DriverSourceType into
 * the route API's SourceType through toSourceType. Because sourceType has no setter, it is fixed
 * at construction. The no-argument constructor fills the strings with "" instead and leaves
 * sourceType null. Nothing is validated, and callers may also write the public fields directly.
 */
package y3;

import com.didi.hawiinav.v2.pb.order_route_api_proto.SourceType;
import com.didi.navi.outer.json.DriverRouteParamReq;

public class DriverParams {
    public String ticket;
    public String userId;
    public String appVersion;
    public String cityId;
    public int bizType;
    public int source;
    public String dispatchId;
    public String dispatchType;
    /**
     * The initializer matters for the constructor that takes no extraInfo argument, which leaves
     * this at "" rather than null.
     */
    public String extraInfo = "";
    public SourceType sourceType;

    /**
     * It is written by the constructors and by setSign but has no getter, so it is read only
     * through the public field.
     */
    public String sign;

    /**
     * source is not assigned and stays at Java's default 0, and sourceType stays null, so
     * getSourceType returns null for an object built this way.
     */
    public DriverParams () {
        ticket = "";
        sign = "";
        userId = "";
        appVersion = "";
        cityId = "";
        bizType = 0;
        dispatchId = "";
        dispatchType = "";
        extraInfo = "";
    }

    public DriverParams(String ticket, String sign, String userId, String appVersion, String cityId, int bizType, int source, String dispatchId, String dispatchType, String extraInfo, DriverRouteParamReq.DriverSourceType type) {
        this.ticket = ticket;
        this.sign = sign;
        this.userId = userId;
        this.appVersion = appVersion;
        this.cityId = cityId;
        this.bizType = bizType;
        this.source = source;
        this.dispatchId = dispatchId;
        this.dispatchType = dispatchType;
        this.extraInfo = extraInfo;
        // type must be non-null because toSourceType calls getValue on it, which throws
        // NullPointerException for null.
        this.sourceType = toSourceType(type);
    }

    public DriverParams(String ticket, String sign, String userId, String appVersion, String cityId, int bizType, int source, String dispatchId, String dispatchType, DriverRouteParamReq.DriverSourceType type) {
        this.ticket = ticket;
        this.sign = sign;
        this.userId = userId;
        this.appVersion = appVersion;
        this.cityId = cityId;
        this.bizType = bizType;
        this.source = source;
        this.dispatchId = dispatchId;
        this.dispatchType = dispatchType;
        // extraInfo is not assigned here, so it keeps the "" from its field initializer.
        this.sourceType = toSourceType(type);
    }

    // Maps the driver source code to the route API source type; unknown codes fall back to the default
    public static SourceType toSourceType(DriverRouteParamReq.DriverSourceType type) {
        // Only the numeric value picks the result: for example, a value of 3 yields
        // SourceTypeTripcloud, while 0 or 5 match no case and fall through to the default return
        // below.
        switch (type.getValue()) {
            case 1: return SourceType.SourceTypeHxz;
            case 2: return SourceType.SourceTypeHonghu;
            case 3: return SourceType.SourceTypeTripcloud;
            case 4: return SourceType.SouceTypeKeQi;
        }

        return SourceType.SourceTypeDefault;
    }


    public String getExtraInfo() {
        return extraInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getBizType() {
        return bizType;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public String getCityId() {
        return cityId;
    }

    public int getSource() {
        return source;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserId() {
        return userId;
    }

    public SourceType getSourceType() {
        return this.sourceType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns a constant and reads no field.
     */
    public String getEmpty() {
        return "";
    }

    @Override
    public String toString() {
        // sign and extraInfo are left out of the text, and dispatchType is printed without the
        // quotes used for the other strings.
        return "DriverParams{" +
                "ticket='" + ticket + '\'' +
                ", userId='" + userId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", cityId='" + cityId + '\'' +
                ", bizType=" + bizType +
                ", source=" + source +
                ", dispatchId='" + dispatchId + '\'' +
                ", dispatchType=" + dispatchType +
                ", sourceType=" + sourceType +
                '}';
    }
}
