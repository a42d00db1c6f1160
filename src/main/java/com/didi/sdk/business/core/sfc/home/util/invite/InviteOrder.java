/*
 * Value holder for an invite: the constructor stores all seven final fields, and each getter
 * returns its field unchanged. startTime and seatCount are boxed, so either may be null, and no
 * argument is checked.
 */
package com.didi.sdk.business.core.sfc.home.util.invite;

/** An order the driver is invited to take, with what the invite request carries. */
public class InviteOrder {
    private final String oid;
    private final String reportOper;
    private final String travelId;
    private final Long startTime;
    private final Integer seatCount;
    private final String gvid;
    private final String token;

    /**
     * The arguments follow the field order: oid, reportOper, travelId, startTime, seatCount, gvid,
     * token. Two String arguments in swapped places still compile.
     */
    public InviteOrder(String oid, String reportOper, String travelId, Long startTime, Integer seatCount,
                       String gvid, String token) {
        this.oid = oid;
        this.reportOper = reportOper;
        this.travelId = travelId;
        this.startTime = startTime;
        this.seatCount = seatCount;
        this.gvid = gvid;
        this.token = token;
    }

    public String getOid() {
        return oid;
    }

    public String getReportOper() {
        return reportOper;
    }

    public String getTravelId() {
        return travelId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getSeatCount() {
        return seatCount;
    }

    public String getGvid() {
        return gvid;
    }

    public String getToken() {
        return token;
    }
}
