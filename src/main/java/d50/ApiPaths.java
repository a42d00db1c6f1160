/*
 * Holds the method-name strings that select each remote call the device side makes. The interface
 * has only constants, so callers reference or implement it to pick the name sent with a request.
 */
package d50;

public interface ApiPaths {
    // device api
    String API_JOURNEY_START = "pf.dss.startJourney";
    String API_JOURNEY_STOP = "pf.dss.endJourney";
    String API_START_DISTRACTION = "pf.dss.startDistraction";
    String API_END_DISTRACTION = "pf.dss.endDistraction";
    String API_REPORT_RISK_BEHAVIOR = "pf.dss.reportRiskBehavior";
    String API_REPORT_DRIVER_INFO = "pf.dss.reportDriverInfo";

    String API_SENSOR_UPLOAD = "pf.dss.reportSuddenInfo";
    String API_REPORT_SERIES_RISK_BEHAVIOR = "pf.dss.reportDrivingRisk";

    /**
     * Heartbeat name used when IMU readings travel with the GPS data, as opposed to API_GPS_UPLOAD
     * below.
     */
    String API_GPS_WITH_IMU_UPLOAD = "pf.dss.heartbeatWithIMU";

    String API_GPS_UPLOAD = "pf.dss.heatbeat";
    String API_UPLOAD_RISK_INFO = "pf.dss.uploadRiskInfo";
    String API_DISTRACTION_EXEMPT = "pf.dss.distractionExempt"; // 分心模型 豁免
    String API_REPORT_COLLISION = "pf.dss.reportCollision"; // 碰撞数据上传
    /**
     * These names use a namespace other than pf.dss, and the two ride calls below use a third.
     */
    String API_GET_JOLT_DATA = "dss.xuanwu.b.getDrivingWarnDataByLocation";
    String API_REPORT_JOLT = "dss.xuanwu.b.reportBumpAlert";
    String API_SAFE_RIDE_CALL = "lj.dss.d.rideSafeCall";
    String API_SAFE_RIDE_POINTS = "lj.dss.d.rideSafePoints";
    String API_KOP_TIME = "kop.time";// KOP下发服务器时间

    String API_GET_RULE_INFO = "pf.dss.getRuleInfo";
}
