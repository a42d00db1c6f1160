/*
 * Bridges phone sensors, GPS and FLP fixes and map hints into the native VDR algorithm behind
 * VDRUtils, and turns its estimates back into DidiVDRLocation records. The constructor reads
 * config and, when the TCN flag is set, starts an asynchronous model download that retries and can
 * wait on a network broadcast. startVdr must succeed before updateGps, updateFlp or getVdrLocation
 * do anything, since each checks running. Accelerometer callbacks from SensorHub advance the
 * shared microsecond clock timeUs, which also stamps GPS and FLP input and carries the last fix
 * time forward between fixes. releaseVdr unregisters the sensors and resets the timing state.
 */
package com.didi.vdr.v2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import ExperimentUtils.VdrReporter;

import aoeloader.ModelLoader;

import com.didi.aoe.didivdr.AoeSDK;
import com.didi.aoe.maplib.IFXLicenseManger;
import com.didi.vdr.entity.CarAttitude;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.EKFVdrPosition;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GPSData;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.Speed;
import com.didi.vdr.entity.VDRElevatedRoadDecRes;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didi.vdr.entity.VDRPosition;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.peltelin.driver.util.SystemServiceUtil;

import hashing.ModelHashUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.DeviceInfo;

import vdr.VdrConfig;
import vdrsupport.VdrLogger;
import vdrsupport.DebugFlags;
import vdrsupport.BaseLocationProvider;
import vdrsupport.ModelPaths;
import vdrsupport.TcnLoader;
import vdrsupport.SensorHub;
import vdrsupport.VdrStatus;

/**
 * VDR provider
 * Public entry class for vdr
 */
public class DidiVDRLocationProvider extends BaseLocationProvider {
    // 正在运行的 Vdr，可以获取到 Vdr 的定位
    public boolean running = false;
    /**
     * Set by enableVdrSensor and nulled by releaseSensorHandle, which uses it to unregister
     * sensorListener.
     */
    public SensorHub sensorHub;
    // vdr 版本
    public float vdrVersion = 0;
    // vdr 算法中传入各个传感器的数据的时间戳
    public long timeUs = 0;
    // 传感器的采样间隔 ( us )
    public int sensorPeriodUs = 20 * 1000;
    // 记录一段时间内所有加速度计时间间隔
    public List<Float> accelGapSamples = new ArrayList<>();
    // 记录一段时间内所有陀螺仪时间间隔
    public List<Float> gyroGapSamples = new ArrayList<>();
    // 记录一段时间内所有磁力计时间间隔
    public List<Float> magGapSamples = new ArrayList<>();
    // 从加速度计估计得到的加速度计时间间隔
    public float accelGapUs = -1f;
    // 从陀螺仪计估计得到的陀螺仪时间间隔
    public float gyroGapUs = -1f;
    // 从磁力计估计得到的磁力计时间间隔
    public float magGapUs = -1f;
    // 上一次接收到加速度计数据的系统时间戳 ( ms )
    public long lastAccelTimeMs = 0;
    // 上一次接收到陀螺仪数据的系统时间戳 ( ms )
    public long lastGyroTimeMs = 0;
    // 上一次接收到磁力计数据的系统时间戳 ( ms )
    public long lastMagTimeMs = 0;
    // 上一次更新到 VDR 算法的 GPS 中的时间戳 ( us )
    public long gpsTimeUs = 0;
    // 上一次设置到 VDR 算法中的 GPS 时间戳 ( s )
    public long lastSetGpsMs = 0;
    // GPS 的系统时间戳 ( ms )
    public long gpsTimeMs = 0;
    // 当前手机机型字段，初值设置为空串
    public String phoneModel = "";
    // vdr 开始提供定位后第一次更新 gps 打日志
    public boolean firstUpdatePending = true;
    // 上下文
    public Context context;

    /**
     * Mode that getVdrLocation passes to buildVdrLocation, which forwards it to the position,
     * attitude and relative-angle queries.
     */
    public final int fixedMode = 2;
    /**
     * Used by the model-loading callbacks in initAoeSdk to post the success work and the 2-second
     * retry; volatile, so a value written here is visible to whichever thread runs those
     * callbacks.
     */
    public volatile Handler handler = null;
    // 隧道状态
    public int tunnelFlag = 0;
    //选择的版本号
    public TcnLoader.TcnVersion tcnVersion = null;
    //网络监听注册代码是否已经注册过
    public boolean receiverRegistered = false;
    // 记录尝试获取tcn模型次数
    public int aoeRetryCount = 0;
    // AoeSDK最大的模型拉取次数
    public final int maxAoeRetries = 3;
    // 配置中心是否允许使用VDR
    public boolean configEnabled = false;


    /**
     * Static, so the value set by the most recently constructed provider is seen by every
     * instance; here it gates model loading and is logged at start.
     */
    public static boolean useTcn = false;

    /**
     * VDRLocation provider
     */
    public DidiVDRLocationProvider(Context context,Handler handler) {
        // With a null context the provider gets no handler, no model paths and no config,
        // configEnabled stays false and TCN loading is skipped.
        if (context == null) {
            return;
        }
        this.context = context;
        this.handler = handler;
        // Must run before startVdr, which copies assets and resolves the model and data
        // directories through ModelPaths.
        ModelPaths.init(this.context);
        //获取版本号
        tcnVersion = TcnLoader.findTcnVersion(VdrConfig.getTcnConfig());
        //是否加载tcn的开关
        useTcn = VdrConfig.getTcnFlags()[0]==1l;
        if(useTcn){
            // A failure to start loading is only logged, so construction still finishes and
            // configEnabled is still read.
            try {
                initAoeWithVersion();
            } catch (Throwable e) {
                this.logError("aoe init fail : "+e.getMessage());
            }
        }
        this.configEnabled = VdrConfig.isEnabledByConfig();
    }

    /**
     * Enable/Activate Vdr provider
     */
    @Override
    public void startVdr() {
        // Starting again while running only reports status 101 and leaves the current session
        // untouched.
        if (running) {
            VdrReporter.reportStatus(context, 101, "running=true", null);
            return;
        }
        
        this.log("VDR: Recognize phone type: " + phoneModel);
        // setPhoneModel must be called before startVdr; the default empty string makes start fail
        // with status 102 before any sensor is registered.
        if (phoneModel.length() == 0) {
            this.logError("VDR: Unspport phone type!");
            VdrReporter.reportStatus(context, 102, "unsupported phone type", null);
            return;
        }

        // Phone-specific parameters are pushed before the native init below.
        applyPhoneModelParams();

        // On failure releaseSensorHandle still runs, so a hub obtained before register threw is
        // unregistered and cleared.
        if (!enableVdrSensor()) {
            this.releaseSensorHandle();
            this.logError("VDR: Failed to enable VDR sensor!");
            VdrReporter.reportStatus(context, 103, "failed to enable vdr sensor", null);
            return;
        }

        // 拷贝assets中配置文件到model目录以供VDR使用
        ModelPaths.copyAssets(context.getApplicationContext(), "models", ModelPaths.getModelDir());
        // Holds any throwable from init so it can be attached to the status-104 report.
        Throwable exception = null;
        try {
            vdrVersion = VDRUtils.initDiDiVDR(phoneModel, ModelPaths.getDataDir(), true);
        } catch (Throwable e) {
            exception = e;
            logError("VDR: Failed to init VDR:\n" + Log.getStackTraceString(e));
            // A throwing init is mapped to a negative version, so the single vdrVersion < 0 check
            // below covers both a thrown error and a negative version returned by init.
            vdrVersion = -2147483647;
        }
        if (vdrVersion < 0) {
            this.logError("VDR: Failed to init VDR mVersion=" + vdrVersion);
            this.releaseSensorHandle();
            VdrReporter.reportStatus(context, 104, "invaild version=" + vdrVersion, exception);
            return;
        }
        // running becomes true only here, after the version check and time manager setup; if
        // setTimeManagerType throws, it is reset and status 105 is reported.
        try {
            VDRUtils.setTimeManagerType(1);
            running = true;
            VdrReporter.reportStatus(context, 0, "succ", null);
        } catch (Throwable e) {
            this.logError("VDR: Failed to init VDR setTimeManagerType fail");
            running = false;
            VdrReporter.reportStatus(context, 105, "set time manager error", e);
            return;
        }

        // Model path errors are only logged; the provider stays running without these models.
        try {
            VDRUtils.setModelPath(ModelPaths.getModelPath());
            VDRUtils.setTcnXgbPath(ModelPaths.getTcnXgbPath());
            VDRUtils.setTcnDnnPath(ModelPaths.getTcnDnnPath());
        } catch (Throwable e) {
            this.logError("VDR: Failed to init elev or TcnXgb model:\n" + Log.getStackTraceString(e));
        }

        // 设置速度上限
        applySpeedLimit();
        
        this.logError("VDR: V2P Succeed to start!");
        this.logError("use tcn:"+ useTcn);
    }

    /**
     * Disable/Release Vdr provider
     */
    @Override
    public void releaseVdr() {
        // Returns at once unless running, so a second release does nothing.
        if (!running) {
            return;
        }
        this.releaseSensorHandle();
        VDRUtils.releaseDiDiVDR();
        running = false;
        this.logError("VDR: Release VDR!");
        // Clears the clocks and gap estimates so the next start times from zero; the gap sample
        // lists keep any samples already collected.
        this.resetState();
    }

    /**
     * Feed VDR with gps
     */
    @Override
    public void updateGps(Location location) {
        // A null fix is ignored silently, while a fix before start is logged and dropped.
        if (location == null) {
            return;
        }
        if (!running) {
            this.log("VDR: called updateGps but vdr not running");
            return;
        }
        
        // 构建 VDR SDK GPSData 格式
        GPSData gps = new GPSData();
        gps.mLon = location.getLongitude();
        gps.mLat = location.getLatitude();
        gps.mAltitude = location.getAltitude();
        gps.mAccuracy = location.getAccuracy();
        gps.mTimestamps = location.getTime();
        // 若 GPS 包含航向角
        if (location.hasBearing()) {
            gps.mBearing = location.getBearing();
            // bearing 大于等于 360 时归零
            if (gps.mBearing >= 360.0f) {
                gps.mBearing = 0.0f;
            }
        } else {
            gps.mBearing = -1.0f;
        }
        // 若 GPS 包含车速
        if (location.hasSpeed()) {
            gps.mSpeed = location.getSpeed();
        } else {
            gps.mSpeed = -1.0f;
        }
        // 记录 GPS 时间戳
        gpsTimeUs = location.getTime() * 1000L;
        // gpsTimeUs, set just above from the fix's wall time in microseconds, is then advanced by
        // processAcceleration between fixes; both fields are nonzero from the first fix and
        // together gate getVdrLocation.
        gpsTimeMs = location.getTime();
        Bundle extras = location.getExtras();
        // Missing keys give -1; with no extras at all, the GPSData satellite count and HDOP keep
        // their defaults.
        if (extras != null) {
            gps.mUseInFixNumber = extras.getInt("didi_fix_satellite_num", -1);
            gps.hdop = extras.getFloat("didi_nmea_gga_hdop", -1);//HDOP
        }
        // 使用 VDR 相对时间戳（微秒）除以 1000，转为毫秒（10^-3）
        gps.mTimestamps = timeUs / 1000;
        // 更新给 VDR
        try {
            // The mTimestamps value set earlier from the fix time has been replaced by timeUs /
            // 1000, so the algorithm sees the fix on its sensor-driven clock; for example, timeUs
            // 5,040,000 gives 5040 ms. Native errors are only logged.
            VDRUtils.updateGps(gps);
        } catch (Throwable t) {
            log("VDR：updateGps error : " + t.getMessage());
        }
    }

    /**
     * Feed VDR with FLP
     */
    @Override
    public void updateFlp(FLPPosition flpPosition) {
        if (!running) { return; }
        // The position is restamped in place with the sensor clock in ms before forwarding; any
        // error, including a null position, is swallowed.
        try {
            // 使用 VDR 相对时间戳（微秒）除以 1000，转为毫秒（10^-3）
            flpPosition.setTimestamp(timeUs / 1000);
            VDRUtils.updateFLP(flpPosition);
        } catch (Throwable t) { }
    }

    /**
     * feed VDR with Geo points
     * Deprecated now
     */
    @Deprecated
    @Override
    public void updateGeoPoints(GeoPoint[] geoPoints) {
    }

    /**
     * get the current vdr location
     */
    @Override
    public DidiVDRLocation getVdrLocation() {
        if (!running) {
            return null;
        }
        DidiVDRLocation vdrLocation = null;
        // Returns null until the first GPS fix after start; ts is the last fix time in ms,
        // advanced by accelerometer intervals since then.
        if (gpsTimeMs != 0 && gpsTimeUs != 0) {
            vdrLocation = buildVdrLocation(fixedMode, gpsTimeUs / 1000, SystemClock.elapsedRealtime());
        }
        return vdrLocation;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Build VDRLocation from the current state of the VDR algorithm
     *
     */
    public final DidiVDRLocation buildVdrLocation(int fixedMode, long ts, long ts_el) {

        // Returns null when any native query throws or when attitude or speed is null; otherwise
        // the result holds values truncated toward zero.
        DidiVDRLocation vdrLocation = new DidiVDRLocation();
        vdrLocation.ts = ts;//Location 解析出来的timestamp
        vdrLocation.ts_elapsed_realtime = ts_el;
        vdrLocation.v = vdrVersion;

        VDRPosition vdrPosition;
        CarAttitude carAttitude;
        Speed vdrSpeed;
        try {
            // Attitude and speed are queried with the position's lon/lat source, so the position
            // must be read first, and a null position ends in the catch below.
            vdrPosition = VDRUtils.getPosition(fixedMode);
            carAttitude = VDRUtils.getCarAttitude(fixedMode, vdrPosition.mLonLatSrc);
            vdrSpeed = VDRUtils.getSpeed(vdrPosition.mLonLatSrc);
        } catch (Throwable t) {
            return null;
        }

        if (carAttitude != null && vdrSpeed != null) {
            // 使用Tcn的yaw, speed,冲掉vdr的相应结果
            float tcnYaw = vdrPosition.mTCNYaw;
            // A nonnegative TCN yaw overrides both yaw fields, their confidences and sets the yaw
            // source to 3; a negative value keeps the VDR yaw.
            if(tcnYaw >= 0){
                carAttitude.mYaw = tcnYaw;
                carAttitude.mYawVDR = tcnYaw;
                carAttitude.mYawSrc = 3;
                carAttitude.mYawConfidence = vdrPosition.mTCNYawConfidence;
                carAttitude.mYawVDRConfidence = vdrPosition.mTCNYawConfidence;
            }

            float tcnSpeed = vdrPosition.mTCNSpeed;
            // The same rule applies to speed: a nonnegative TCN speed and its confidence replace
            // the VDR values.
            if(tcnSpeed >= 0){
                vdrSpeed.mSpeed = tcnSpeed;
                vdrSpeed.mConfidence = vdrPosition.mTCNSpeedConfidence;
            }

            // (int)(x * 100) / 100f truncates toward zero to two decimals: 123.456 gives 12345 and
            // then 123.45, and -1.239 gives -1.23.
            vdrLocation.a[0] = (int) (carAttitude.mYaw * 100) / 100f;
            vdrLocation.a[1] = (int) (carAttitude.mPitch * 100) / 100f;
            vdrLocation.a[2] = (int) (carAttitude.mRoll * 100) / 100f;

            vdrLocation.ac[0] = (int) (carAttitude.mYawConfidence * 100) / 100f;
            vdrLocation.ac[1] = (int) (carAttitude.mPitchConfidence * 100) / 100f;
            vdrLocation.ac[2] = (int) (carAttitude.mRollConfidence * 100) / 100f;

            vdrLocation.as[0] = carAttitude.mYawSrc;
            vdrLocation.as[1] = carAttitude.mPitchSrc;
            vdrLocation.as[2] = carAttitude.mRollSrc;

            vdrLocation.phoa[0] = (int) (carAttitude.mGyroscopeYaw * 100) / 100f;
            vdrLocation.phoa[1] = (int) (carAttitude.mGyroscopePitch * 100) / 100f;
            vdrLocation.phoa[2] = (int) (carAttitude.mGyroscopeRoll * 100) / 100f;

            vdrLocation.phoac[0] = (int) (carAttitude.mGyroscopeYawConfidence * 100) / 100f;
            vdrLocation.phoac[1] = (int) (carAttitude.mGyroscopePitchConfidence * 100) / 100f;
            vdrLocation.phoac[2] = (int) (carAttitude.mGyroscopeRollConfidence * 100) / 100f;

            // Truncates to six decimals through int: 116.3974519 gives 116397451 and then
            // 116.397451; a magnitude of 180 times 1e6 still fits in an int.
            vdrLocation.pos[0] = (int) (vdrPosition.mLon * 1000000) / 1000000d;
            vdrLocation.pos[1] = (int) (vdrPosition.mLat * 1000000) / 1000000d;

            // Altitude is truncated to six decimals through a long instead of an int.
            vdrLocation.pos[2] = (long) (vdrPosition.mAltitude * 1000000) / 1000000d;

            vdrLocation.poss[0] = vdrPosition.mLonLatSrc;
            vdrLocation.poss[1] = vdrPosition.mAltitudeSrc;

            vdrLocation.posa[0] = (int) (vdrPosition.mHorizontalAccuracy * 100) / 100f;
            vdrLocation.posa[1] = (int) (vdrPosition.mVerticalAccuracy * 100) / 100f;
            // 上层使用的可信度、精度
            vdrLocation.confidence4Use = vdrPosition.mConfidence4Use;

            vdrLocation.s = (int) (vdrSpeed.mSpeed * 100) / 100f;
            vdrLocation.ss = vdrSpeed.mSrc;
            vdrLocation.sc = (int) (vdrSpeed.mConfidence * 100) / 100f;

            // Filled inside the try from a second getVDRStatus call and used after it to decide
            // whether to report.
            int vdrStatus;
            try {
                vdrLocation.cs = VDRUtils.getCarState();
                vdrLocation.csc = (int) (VDRUtils.getCarStateConfidence() * 100) / 100f;
                vdrLocation.ps = VDRUtils.getPhoneState();
                vdrLocation.psc = (int) (VDRUtils.getPhoneStateConfidence() * 100) / 100f;

                vdrLocation.tg = VDRUtils.getTimeGapForLastGpsUpdate();
                vdrLocation.src = VDRUtils.getVDRStatus();
                // Copies the yaw after truncation and any TCN override.
                vdrLocation.vdr_bearing = vdrLocation.a[0];
                vdrLocation.vdr_bearing_confidence = vdrLocation.ac[0];
                vdrLocation.staticStatus = VDRUtils.getStaticStatus();

                // 车辆运动方向与车身朝向相对偏角、召回情况
                vdrLocation.vdr_angle_diff = (int) (VDRUtils.getRelativeDiffAngle(fixedMode) * 10000) / 10000f;
                vdrLocation.vdr_recall_state = VDRUtils.getRecallState();
                vdrStatus = VDRUtils.getVDRStatus();
                // 高架/普通路面检测结果
                VDRElevatedRoadDecRes vdrElevatedRoadDecRes = VDRUtils.getElevatedRoadDetectionResult();
                vdrLocation.slopeStatus = (int)vdrElevatedRoadDecRes.isElevated;
                vdrLocation.slopeStatusConfidence = vdrElevatedRoadDecRes.confidence;
                vdrLocation.relativeAltitude = vdrElevatedRoadDecRes.relativeAltitude;

                // The EKF estimate is returned nested as extraVdrPos, with only lon/lat
                // (six-decimal truncation) and its GPS accuracy filled.
                DidiVDRLocation extraLoc = new DidiVDRLocation();
                EKFVdrPosition ekfVdrPosition = VDRUtils.getEKFPostion();
                extraLoc.pos[0] = (int) (ekfVdrPosition.mLon * 1000000) / 1000000d;
                extraLoc.pos[1] = (int) (ekfVdrPosition.mLat * 1000000) / 1000000d;
                extraLoc.ekfGpsAccuracy = ekfVdrPosition.mGpsAccuracy;
                vdrLocation.extraVdrPos = extraLoc;
            } catch (Throwable t) {
                // A failure in any of these secondary queries discards the whole location, not
                // just the missing fields.
                return null;
            }
            // VDR 状态为 3 时上报当前定位及隧道状态
            if (vdrStatus == 3) {
                String vdrLocationString = vdrLocation.getCSV();
                log("VDR loc filter : tunnel flag is " + tunnelFlag + ";vdr loc is " + vdrLocationString);
                HashMap<String, String> map = new HashMap<>();
                map.put("tf", String.valueOf(tunnelFlag));
                map.put("vdrloc", String.valueOf(vdrLocationString));
                map.put("channel", String.valueOf(fixedMode));
                VdrReporter.reportMap(map);
            }
        } else {
            return null;
        }

        //检查以及过滤vdr的定位
        for (int i = 0; i < vdrLocation.a.length; i++) {
            if (vdrLocation.a[i] < 0) {
                vdrLocation.a[i] = 0;
            } else if (vdrLocation.a[i] < 0.01f) {
                vdrLocation.a[i] = 0.01f;
            }
        }

        //检查以及过滤vdr的定位
        for (int i = 0; i < vdrLocation.phoa.length; i++) {
            if (vdrLocation.phoa[i] < 0) {
                vdrLocation.phoa[i] = 0;
            } else if (vdrLocation.phoa[i] < 0.01f) {
                vdrLocation.phoa[i] = 0.01f;
            }
        }

        // Logged only once per provider instance, since resetState does not restore this flag.
        if (firstUpdatePending) {
            firstUpdatePending = false;
            String message = "VDR: first update gps " + vdrLocation.toJson();
            try {
                VDRUtils.printSDKLog(message);
            } catch (Throwable e) {
            }
            log(message);
        }
        return vdrLocation;
    }

    /**
     * build vdr_location from [gps]
     * [gps] compositions will preserve to VDRLocation
     */
    public final DidiVDRLocation buildLocationFromGps(Location location) {
        // Works whether or not VDR is running and does not check for null; values are copied
        // without truncation and the fields that have no GPS counterpart are zero.
        DidiVDRLocation vdrLocation = new DidiVDRLocation();
        vdrLocation.a[0] = location.getBearing();
        vdrLocation.a[1] = 0;
        vdrLocation.a[2] = 0;
        vdrLocation.ac[0] = 0;
        vdrLocation.ac[1] = 0;
        vdrLocation.ac[2] = 0;
        vdrLocation.as[0] = 0;
        vdrLocation.as[1] = 0;
        vdrLocation.as[2] = 0;

        vdrLocation.pos[0] = location.getLongitude();
        vdrLocation.pos[1] = location.getLatitude();
        vdrLocation.pos[2] = location.getAltitude();

        vdrLocation.posa[0] = location.getAccuracy();//水平精度
        // The single GPS accuracy is reused for the vertical accuracy.
        vdrLocation.posa[1] = location.getAccuracy();

        vdrLocation.poss[0] = 0;
        vdrLocation.poss[1] = 0;

        vdrLocation.phoa[0] = 0;
        vdrLocation.phoa[1] = 0;
        vdrLocation.phoa[2] = 0;

        vdrLocation.phoac[0] = 0;
        vdrLocation.phoac[1] = 0;
        vdrLocation.phoac[2] = 0;

        vdrLocation.s = location.getSpeed();
        vdrLocation.sc = 0;
        vdrLocation.ss = 0;

        vdrLocation.cs = 0;
        vdrLocation.csc = 0;
        vdrLocation.ps = 0;
        vdrLocation.psc = 0;

        vdrLocation.tg = location.getTime();
        vdrLocation.ts = location.getTime();
        vdrLocation.v = vdrVersion;

        // src is fixed at 1 here, whereas buildVdrLocation takes it from getVDRStatus.
        vdrLocation.src = 1;

        return vdrLocation;
    }


    @Deprecated
    @Override
    public void setStatusInfo(VdrStatus newStatus) {
    }

    @Override
    public void setLinkInfo(VDRLinkInfo linkInfo) {
        // Forwarded even when not running; errors are swallowed.
        try {
            VDRUtils.setMMInfo(linkInfo);
        } catch (Throwable t) {
        }
    }

    @Deprecated
    @Override
    public void reportStatus(boolean enableVdr, Map<String, String> extraInfo) { }

    /**
     * Returns false only if getInstance or register throws.
     */
    public final boolean enableVdrSensor() {
        try{
            sensorHub = SensorHub.getInstance();
            sensorHub.register(sensorListener);
            return true;
        }catch (Throwable e){
            return false;
        }
    }

    /**
     * Receives sensor data and forwards accelerometer, gyroscope, magnetometer and pressure samples to VDR.
     */
    public SensorHub.SensorListener sensorListener =
            new SensorHub.SensorListener() {
                @Override
                public void onOrientation(float[] orientation, long timestampNs, long nsSinceBoot) {

                }

                @Override
                public void onRotationVector(float[] rotationVector, long timestampNs) {

                }

                @Override
                public void onGeomagneticRotation(float[] rotation, long timeStamp) {
                }

                @Override
                public void onAcceleration(float[] acceleration) {
                    // Only the acceleration, gyroscope, magnetic and pressure callbacks forward
                    // data; element 3 of each array is read as the interval since the previous
                    // sample in microseconds.
                    if (acceleration != null) {
                        processAcceleration(acceleration);
                    }
                }

                @Override
                public void onLinearAccel(float[] linearAccel, long timeStamp) {

                }

                @Override
                public void onGravity(float[] gravity, long timeStamp, long gravityAvaliableTime) {

                }

                @Override
                public void onGyroscope(float[] gyroscope) {
                    if (gyroscope != null) {
                        processGyroscope(gyroscope);
                    }
                }

                @Override
                public void onMagnetic(float[] magnetic) {
                    if (magnetic != null) {
                        processMagnetic(magnetic);
                    }
                }

                @Override
                public void onPressure(float[] pressure) {
                    if (pressure != null) {
                        processPressure(pressure);
                    }
                }

                @Override
                public void onStepDetector(float[] steps, long timestampNs, long nsSinceBoot) {

                }

                @Override
                public void onLocation(float pdrLon, float pdrLat, float pdrBearing, long vdrTimestamp, long elapsed) {

                }

                @Override
                public void onAccelerometerUncalibrated(float[] aUncalibrated, long timestampNs, long nsSinceBoot) {

                }

                @Override
                public void onGyroscopeUncalibrated(float[] gUncalibrated, long timeStamp) {

                }

                @Override
                public void onGameRotation(float[] gameRotation, long timeStamp) {

                }

                @Override
                public void onMagneticUncalibrated(float[] mUncalibrated, long timeStamp) {

                }
            };

    public final void processAcceleration(float[] acceleration) {
        // Samples whose interval equals this exact value are dropped whole, without advancing
        // timeUs.
        if (acceleration[3] == 2.1474836E9F) {
            return ;
        }

        // 加速度计间隔在正常范围内时，估算一次加速度计间隔
        if (accelGapUs < 0 && acceleration[3] < sensorPeriodUs * 5 && acceleration[3] > 0) {
            accelGapSamples.add(acceleration[3]);
            accelGapUs = estimateGap(accelGapSamples);
            if (accelGapUs > 0) {
                log("[VDR] acce estimated gap " + accelGapUs);
            }
        }
        long systemTimeMs = System.currentTimeMillis();
        // 加速度计的时间间隔异常
        if (lastAccelTimeMs != 0 && acceleration[3] > sensorPeriodUs * 5) {
            if (accelGapUs > 0) {
                // 使用估算的时间间隔代替
                log("[VDR] acce time gap exception, adjust by estimated gap from " + acceleration[3] + " to " + accelGapUs);
                acceleration[3] = accelGapUs;
            } else {
                // 使用从系统时间戳算出来的时间间隔代替
                float eleSystem = (systemTimeMs - lastAccelTimeMs) * 1000;
                log("[VDR] acce time gap exception, adjust by system time from " + acceleration[3] + " to " + eleSystem);
                acceleration[3] = eleSystem;
            }
        }
        // 累计 VDR 相对时间
        timeUs += (long) acceleration[3];
        try {
            // timeUs is the sum of the (possibly corrected) accelerometer intervals and is set
            // before the sample, so each sample is stamped with the advanced clock. Only this path
            // moves timeUs.
            VDRUtils.setTimeManagerCurUS(timeUs);
            VDRUtils.updateAcceleration(acceleration);
        } catch (Throwable t) {}

        // Updated even when the native calls failed, so the next wall-clock fallback measures from
        // this sample.
        lastAccelTimeMs = systemTimeMs;
        // After the first fix, the fix clock is advanced by the same interval. Whole seconds
        // lagging 0.2 s are pushed once each: 1,000,300,000 us is 1000.3 s, minus 0.2 gives
        // 1000.1, and truncation gives 1000, sent as 1,000,000 ms. lastSetGpsMs stores 1000, so
        // nothing more is sent until 1001.
        if (gpsTimeUs > 0) {
            gpsTimeUs += (long) acceleration[3];
            double gpsTimeSec = gpsTimeUs / 1000000.0;
            long lastTickSec = (long) (gpsTimeSec - 0.2);
            if (lastTickSec > lastSetGpsMs) {
                try { VDRUtils.setTimeManagerCurGPSMS(lastTickSec * 1000);} catch (Throwable t) {}
                lastSetGpsMs = lastTickSec;
            }
        }
    }

    public final void processGyroscope(float[] gyroscope) {
        if (gyroscope[3] == 2.1474836E9F) {
            return;
        }

        // 陀螺仪间隔在正常范围内时，估算一次陀螺仪间隔
        if (gyroGapUs < 0 && gyroscope[3] < sensorPeriodUs * 5 && gyroscope[3] > 0) {
            gyroGapSamples.add(gyroscope[3]);
            gyroGapUs = estimateGap(gyroGapSamples);
            if (gyroGapUs > 0) {
                log("[VDR] gyro estimated gap " + gyroGapUs);
            }
        }
        long systemTimeMs = System.currentTimeMillis();

        // For an oversized interval, if more than 1000 ms of wall time have passed, the native
        // exception handler is called and the interval is passed on unchanged; otherwise it is
        // replaced as for the accelerometer. Gyroscope samples never advance timeUs.
        if (lastGyroTimeMs != 0 && gyroscope[3] > sensorPeriodUs * 5) {
            // 距离上次数据接收时间已经超过 1000ms，认为陀螺仪服务断了
            if ((systemTimeMs - lastGyroTimeMs) > 1000) {
                try { VDRUtils.handleSensorException();} catch (Throwable t) {}
                log("[VDR] handleSensorException 1s");
            } else if (gyroGapUs > 0) {
                // 使用估算的时间间隔代替
                gyroscope[3] = gyroGapUs;
            } else {
                // 使用从系统时间戳算出来的时间间隔代替
                float eleSystem = (systemTimeMs - lastGyroTimeMs) * 1000;
                gyroscope[3] = eleSystem;
            }

        }
        try {
            VDRUtils.updateGyroscope(gyroscope);
        } catch (Throwable t) {}
        lastGyroTimeMs = systemTimeMs;
    }

    /**
     * 样本数达到 200 时返回平均时间间隔并清空样本，否则返回 -1
     */
    public static float estimateGap(List<Float> gapSamples) {
        if (gapSamples.size() < 200) {
            return -1;
        }
        // Each interval is divided by 1000 before summing, and the mean is scaled back: 200
        // samples of 20,000 us give 20 each, a sum of 4000, a mean of 20 and a result of 20,000.
        float sum = 0;
        for (int i = 0; i < gapSamples.size(); i++) {
            sum += (gapSamples.get(i) / 1000f);
        }
        float avg = sum / gapSamples.size() * 1000f;
        gapSamples.clear();
        return avg;
    }

    public final void processMagnetic(float[] magnetic) {
        if (magnetic[3] == 2.1474836E9F) {
            return ;
        }

        // 磁力计间隔在正常范围内时，估算一次时间间隔
        if (magGapUs < 0 && magnetic[3] < sensorPeriodUs * 5 && magnetic[3] > 0) {
            magGapSamples.add(magnetic[3]);
            magGapUs = estimateGap(magGapSamples);
            if (magGapUs > 0) {
                log("[VDR] gyro estimated gap " + magGapUs);
            }
        }
        long systemTimeMs = System.currentTimeMillis();

        // Follows the same gap policy as the gyroscope, using its own estimate and last-sample
        // time.
        if (lastMagTimeMs != 0 && magnetic[3] > sensorPeriodUs * 5) {
            // 距离上次数据接收时间已经超过 1000ms，认为磁力计服务断了
            if ((systemTimeMs - lastMagTimeMs) > 1000) {
                try { VDRUtils.handleSensorException();} catch (Throwable t) {}
                log("[VDR] handleSensorException 1s");
            } else if (magGapUs > 0) {
                // 使用估算的时间间隔代替
                magnetic[3] = magGapUs;
            } else {
                // 使用从系统时间戳算出来的时间间隔代替
                float eleSystem = (systemTimeMs - lastMagTimeMs) * 1000;
                magnetic[3] = eleSystem;
            }

        }
        try {
            VDRUtils.updateMag(magnetic);
        } catch (Throwable t) {}
        lastMagTimeMs = systemTimeMs;
    }


    public final void processPressure(float[] pressure) {
        // Pressure only drops the marked sample; its interval is not checked or corrected.
        if (pressure[3] == 2.1474836E9F) {
            return ;
        }
        try {
            VDRUtils.updatePressure(pressure);
        } catch (Throwable t) {}
    }

    public final long getLocationTimeMs(Location firstLocation) {
        // Both branches use time since boot in ms; for example, 5,000,000,000 ns gives 5000 ms.
        return firstLocation != null ? (firstLocation.getElapsedRealtimeNanos() / 1000000L) : SystemClock.elapsedRealtime();
    }

    public final void releaseSensorHandle() {
        // A second call does nothing, and clearing the field lets a later enableVdrSensor fetch
        // the hub again.
        if (sensorHub != null) {
            sensorHub.unregister(sensorListener);
            sensorHub = null;
        }
    }

    public final void resetState() {
        // Leaves firstUpdatePending, the sample lists, tunnelFlag and vdrVersion as they are.
        lastSetGpsMs = 0;
        gpsTimeUs = 0;
        accelGapUs = -1;
        gyroGapUs = -1;
        magGapUs = -1;
        lastAccelTimeMs = 0;
        lastGyroTimeMs = 0;
        lastMagTimeMs = 0;
        timeUs = 0;
        gpsTimeMs = 0;
    }

    public final void log(String text) {
        VdrLogger.getInstance().logInfo(text);
        if (DebugFlags.DEBUG) {
        }
    }

    public final void logError(String text) {
        VdrLogger.getInstance().logError(text);
    }

    public final boolean checkNetworkConnected(Context context) {
        // True only when an active network exists and is both available and connected; a missing
        // service or no active network gives false.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) SystemServiceUtil.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable() && mNetworkInfo.isConnected();
            }
        }
        return false;
    }
    public void unregisterNetworkReceiver() {
        if (context == null) {
            return;
        }
        try {
            // Errors are swallowed, such as the exception Android raises for a receiver that was
            // never registered.
            context.unregisterReceiver(networkReceiver);
        }catch (Exception e){}
    }

    public void registerNetworkReceiver() {
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Errors are swallowed; the caller sets receiverRegistered, not this method.
            context.registerReceiver(networkReceiver, intentFilter);
        }catch (Exception e){}
    }

    @Override
    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public final void applyPhoneModelParams() {
        long[] customParameters = VdrConfig.getPhoneModelParams();

        // Applied only when the first two entries are both positive, so the config array needs at
        // least two entries.
        if (customParameters[0] > 0 && customParameters[1] > 0) {
            try {
                VDRUtils.setPhoneModelCustomParams(customParameters);
                logError(String.format("VDR:model: %s, customization: %d, %d",
                        DeviceInfo.getDeviceModel(), customParameters[0], customParameters[1]));
            } catch (Throwable tw) {
                log("VDR: exception when set custom params 4 phone model:\n" + Log.getStackTraceString(tw));
                tw.printStackTrace();
            }
        }
    }

    //TCN资源加载失败时注册网络监听广播
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // 网络恢复后只进行一次拉模型操作
        public boolean handled = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // handled makes only the first connected broadcast call initAoeSdk during this
            // receiver's lifetime, even if that attempt fails.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (checkNetworkConnected(context)) {
                    if (!handled) {
                        initAoeSdk();
                        handled = true;
                    }
                }
            }
        }
    };

    /**
     * 拉取 tcn 模型并完成鉴权
     */
    public final void initAoeSdk() {
        // The counter rises right after each request is issued, including retries and the
        // network-triggered call; with a maximum of 3, the first three calls request a model and a
        // fourth reports -3.
        if (aoeRetryCount < maxAoeRetries) {
            AoeSDK.getInstance().requestModel(new ModelLoader.LoadCallback() {
                @Override
                public void onLoaded(boolean isSuccess) {
                    if (isSuccess) {
                        // The license check and the native path setup run on the handler's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                String modelPath = AoeSDK.getInstance().getModelPath();
                                //输出模型md5到日志
                                String md5 = ModelHashUtils.computeMd5(modelPath);
                                log(String.format("VDR:tcn model md5: %s;choosed tcn version: %s", md5, tcnVersion == null ? "null" : tcnVersion.toString()));
                                IFXLicenseManger ifxLicenseManger = IFXLicenseManger.getInstance(context);
                                ifxLicenseManger.setEnabled(true);
                                // The model path reaches the native side only when the license
                                // check passes; otherwise -1 is reported. The receiver is
                                // unregistered in both cases.
                                if (ifxLicenseManger.checkLicense(modelPath)) {
                                    try {
                                        VDRUtils.setTCNModelPath(modelPath);
                                    } catch (Throwable tw) {
                                        tw.printStackTrace();
                                    }
                                } else {
                                    reportTcnLoadFailure(-1, false);
                                }
                                //取消广播监听
                                if (receiverRegistered) {
                                    unregisterNetworkReceiver();
                                }
                            }
                        });
                    } else {
                        //网络可用时，延迟 2s 重试
                        if (checkNetworkConnected(context)) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initAoeSdk();
                                }
                            }, 2000);
                        } else {
                            //网络不可用情况,注册网络广播监听
                            if (!receiverRegistered) {
                                registerNetworkReceiver();
                                receiverRegistered = true;
                                reportTcnLoadFailure(-2, true);
                            }
                        }
                    }
                }
            });
            aoeRetryCount++;
        } else {
            // Once the budget is spent, the receiver is unregistered if it was registered, and -3
            // is reported with the flag as it stands, since receiverRegistered is not cleared.
            if (receiverRegistered) {
                unregisterNetworkReceiver();
            }
            reportTcnLoadFailure(-3, receiverRegistered);
        }
    }

    public final void initAoeWithVersion() throws Throwable {
        // Only a valid version initialises the SDK with its model path and sets the native version
        // before the first request; otherwise status 106 is reported and nothing is fetched.
        if (tcnVersion != null && tcnVersion.isValid()) {
            AoeSDK.getInstance().init(this.context, tcnVersion.getModelPath());
            VDRUtils.setAoeVersion(tcnVersion.getVersion());
            initAoeSdk();
        } else {
            VdrReporter.reportStatus(context, 106, "unknown tcn version", null);
        }

    }

    public final void reportTcnLoadFailure(int errorCode, boolean isRequestingNetwork) {
        // err_no is -1 for a failed license, -2 when offline and -3 when retries are exhausted;
        // monitored is 1 when a network receiver is involved.
        Map<String, Integer> params = new HashMap<>();
        params.put("err_no", errorCode);
        params.put("monitored", isRequestingNetwork ? 1 : 0);
        VdrReporter.reportIntMap(params);
        VdrLogger.getInstance().logInfo("load tcn file fail:" + errorCode);
    }

    @Override
    public void setTunnelStatus(int tunnelFlag) {
        // Stored before the native call, so the status-3 reports use it even if forwarding fails.
        this.tunnelFlag = tunnelFlag;
        try {
            VDRUtils.setTunnelStatus(tunnelFlag);
        } catch (Throwable t) {
        }
    }

    @Override
    public void setSlopeStatus(int slopeStatus) {
        // Passed through only; unlike the tunnel flag, it is not kept.
        try {
            VDRUtils.setSlopeStatus(slopeStatus);
        } catch (Throwable t) { }
    }

    public final void applySpeedLimit() {
        // If the toggle is off, no speed limits are sent to the native side.
        IToggle toggle = Apollo.getToggle("vdrsdk_tunnel_speed_limit");
        if (!toggle.allow()) {
            logError("check SpeedLimit apollo toggle.allow=false");
            return;
        }

        IExperiment experiment = toggle.getExperiment();
        try {
            // Parameters arrive as strings with defaults; a parse failure in any of them skips
            // setSpeedLimit entirely.
            float speedLowLimit = Float.parseFloat(experiment.getParam("speed_low_limit", "2.78"));
            float speedHighLimit = Float.parseFloat(experiment.getParam("speed_high_limit", "41.67"));
            float speedPercent = Float.parseFloat(experiment.getParam("speed_percent", "0.9"));
            int enableSpeedLimit = Integer.parseInt(experiment.getParam("enable_speed_limit", "0"));

            // Passed in the order low, high, percent and enable; the enable flag defaults to 0.
            VDRUtils.setSpeedLimit(speedLowLimit, speedHighLimit, speedPercent, enableSpeedLimit);
        }catch (Throwable e){
            logError("set Apollo Speed Limit Error");
        }
    }
}
