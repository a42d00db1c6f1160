// Stand-in for the maker's native VDR algorithm (JNI): no .so here, so there is no dead reckoning.
// It starts as version 0, keeps the last GPS fix it was fed and gives that back as the position,
// attitude (bearing as yaw) and speed; sensor feeds, models and settings are taken and not used.
package com.didi.vdr.v2p;

import com.didi.vdr.entity.CarAttitude;
import com.didi.vdr.entity.EKFVdrPosition;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GPSData;
import com.didi.vdr.entity.Speed;
import com.didi.vdr.entity.VDRElevatedRoadDecRes;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didi.vdr.entity.VDRPosition;

public final class VDRUtils {
    private static volatile GPSData lastGps = new GPSData();

    private VDRUtils() {
    }

    public static float initDiDiVDR(String phoneModel, String dataDir, boolean enable) {
        lastGps = new GPSData();
        return 0f;
    }

    public static void releaseDiDiVDR() {
        lastGps = new GPSData();
    }

    public static void updateGps(GPSData gps) {
        lastGps = gps;
    }

    public static VDRPosition getPosition(int mode) {
        GPSData gps = lastGps;
        VDRPosition position = new VDRPosition();
        position.mLon = gps.mLon;
        position.mLat = gps.mLat;
        position.mAltitude = gps.mAltitude;
        position.mHorizontalAccuracy = gps.mAccuracy;
        return position;
    }

    public static CarAttitude getCarAttitude(int mode, int lonLatSrc) {
        CarAttitude attitude = new CarAttitude();
        attitude.mYaw = Math.max(lastGps.mBearing, 0f);
        return attitude;
    }

    public static Speed getSpeed(int lonLatSrc) {
        Speed speed = new Speed();
        speed.mSpeed = Math.max(lastGps.mSpeed, 0f);
        return speed;
    }

    public static int getCarState() {
        return 0;
    }

    public static float getCarStateConfidence() {
        return 0f;
    }

    public static int getPhoneState() {
        return 0;
    }

    public static float getPhoneStateConfidence() {
        return 0f;
    }

    public static long getTimeGapForLastGpsUpdate() {
        return 0L;
    }

    public static int getVDRStatus() {
        return 0;
    }

    public static int getStaticStatus() {
        return 0;
    }

    public static float getRelativeDiffAngle(int mode) {
        return 0f;
    }

    public static int getRecallState() {
        return 0;
    }

    public static VDRElevatedRoadDecRes getElevatedRoadDetectionResult() {
        return new VDRElevatedRoadDecRes();
    }

    public static EKFVdrPosition getEKFPostion() {
        return new EKFVdrPosition();
    }

    public static void setTimeManagerType(int type) {
    }

    public static void setTimeManagerCurUS(long timeUs) {
    }

    public static void setTimeManagerCurGPSMS(long gpsMs) {
    }

    public static void setModelPath(String path) {
    }

    public static void setTcnXgbPath(String path) {
    }

    public static void setTcnDnnPath(String path) {
    }

    public static void setTCNModelPath(String path) {
    }

    public static void setAoeVersion(String version) {
    }

    public static void setPhoneModelCustomParams(long[] params) {
    }

    public static void setSpeedLimit(float low, float high, float percent, int enable) {
    }

    public static void setMMInfo(VDRLinkInfo linkInfo) {
    }

    public static void setTunnelStatus(int tunnelFlag) {
    }

    public static void setSlopeStatus(int slopeStatus) {
    }

    public static void updateFLP(FLPPosition position) {
    }

    public static void updateAcceleration(float[] acceleration) {
    }

    public static void updateGyroscope(float[] gyroscope) {
    }

    public static void updateMag(float[] magnetic) {
    }

    public static void updatePressure(float[] pressure) {
    }

    public static void handleSensorException() {
    }

    public static void printSDKLog(String message) {
    }
}
