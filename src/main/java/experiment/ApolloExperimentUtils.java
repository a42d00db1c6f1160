/*
 * Reads remote A/B experiment toggles through Apollo and turns their parameters into defaulted
 * values for the location SDK's ESKF, VDR sensor sampling, TCN, GPS filtering and memory-check
 * features. Most results are cached in static fields, with -1 or null meaning "not yet requested",
 * so Apollo is queried once per process for those values; the remaining getters query on every
 * call. The ESKF and SFC group getters first check a device-model blocklist
 * (isDeviceTypeNotForEskf). When a group is on, they test memory through MemoryStatusUtils, using
 * thresholds from getMemoryInfoControl, and may report the result as an Omega event gated by
 * shouldUploadOmegaEvent. The VDR sample array from loadVdrSensorSamples backs several accessors
 * and also replaces orderTraceStrategy, and getSensorDelay and getSampleTime give the ESKF config
 * priority over the VDR values.
 */
package experiment;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.Arrays;
import java.util.HashMap;

import device.DeviceInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import memory.MemoryStatusUtils;
import l1.SampleUtils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.FLPManager;

public class ApolloExperimentUtils {
    /**
     * Reassigned on every getTrackEventSample call, so it holds whichever toggle was fetched last;
     * no other code in this class reads it.
     */
    public static IToggle trackEventSampleToggle;
    /**
     * Maps an event id to the first sample rate returned for it; an entry is only put when the id
     * is absent, so later differing rates are returned to callers but never stored or logged.
     */
    public static HashMap<String, Long> sampleCache = new HashMap<>();
    /**
     * Null until loadVdrSensorSamples fills it with seven ints; the trailing comment names only
     * the first four slots.
     */
    public static int[] vdrSensorSamples = null;//sensor,enable gps,enable nmea,sample_time
    public static String orderTraceStrategy = "2,3,4";
    /**
     * Null until getEskfExperiment stores [group, sample_time, delay_time]; once set it is reused
     * for the rest of the process.
     */
    public static int[] eskfGroupConfig = null;
    /**
     * Null until getMemoryInfoControl stores its eleven-slot array; the slot meanings are listed
     * inside that method.
     */
    public static double[] memoryInfoControl = null;
    /**
     * -1 means the upload-control toggle has not been read yet; afterwards it holds the
     * experiment's sample value, or 0 when the toggle is not allowed.
     */
    public static int omegaUploadSample = -1;
    /**
     * -1 means not yet requested; getSfcShortTermGroup replaces it with 0 or the experiment group
     * and then stops querying Apollo.
     */
    public static int sfcShortTermGroup = -1;
    public static int sfcLongTermGroup = -1;
    /**
     * Built once by getEskfMinSystemStatus; the forceOpen argument of the first call decides its
     * values for the rest of the process.
     */
    public static ESKFMinSystemStatus minSystemStatus = null;

    /**
     * Returns 0 for blocked devices or a disallowed toggle, otherwise the experiment's
     * loc_eskf_group. Only group 1 goes through the memory check; for example, group 1 with low
     * memory caches 0, while group 3 is cached unchanged with no memory check.
     */
    public static int getSfcMapDriver2Group() {
        if (-1 == sfcLongTermGroup) {//避免重复调用Apollo
            //非 ESKF 机型屏蔽
            if (isDeviceTypeNotForEskf())
            {
                // Caching 0 here means the blocklist, which itself queries Apollo, is consulted
                // only on the first call.
                sfcLongTermGroup = 0;
                return sfcLongTermGroup;
            }

            //请求AB实验
            IToggle toggle = Apollo.getToggle("sfc_map_drive2");
            if (toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                // A missing parameter yields 0, which is cached as "off" just like a disallowed
                // toggle.
                int group = experiment.getParam("loc_eskf_group", 0);
                if (group == 1) {
                    HashMap<String, Object> statusMap = new HashMap<>();
                    // getMemoryInfoControl supplies cached thresholds, so only the first call into
                    // it reads the memory experiment.
                    if (!MemoryStatusUtils.isMemoryEnough(getMemoryInfoControl())) {
                        //如果实验下发为开，三方sdk判断条件为内存不足的话，就直接关闭ESKF实验
                        group = 0;
                        statusMap.put("android_control_version_status", "memory_is_not_enough");
                    } else {
                        statusMap.put("android_control_version_status", "memory_is_enough");
                    }

                    // The event goes out only when the upload sample fires; the map already
                    // carries the memory verdict chosen above.
                    if (shouldUploadOmegaEvent()) {
                        statusMap.put("device_model", DeviceInfo.getDeviceModel());
                        statusMap.put("ad_mem_info_detection", "true");

                        Omega.trackEvent("pub_sensor_register_failed_bt", statusMap);
                    }
                }
                // Any value stored here, including 0, ends the -1 sentinel, so later calls return
                // it without touching Apollo.
                sfcLongTermGroup = group;
                LogHelper.getInstance().log("requestSfcMapDriver2Experiment => sfc long-term experiment:" + sfcLongTermGroup);
            } else {
                sfcLongTermGroup = 0;
                LogHelper.getInstance().log("requestSfcMapDriver2Experiment is not allow");
            }
        }

        return sfcLongTermGroup;
    }

    /**
     * Same flow as getSfcMapDriver2Group with a different toggle name and its own cache field, so
     * the two groups are requested and cached independently.
     */
    public static int getSfcShortTermGroup () {
        if (-1 == sfcShortTermGroup) {//避免重复调用Apollo
            //非 ESKF 机型屏蔽
            if (isDeviceTypeNotForEskf())
            {
                sfcShortTermGroup = 0;
                return sfcShortTermGroup;
            }

            //请求AB实验
            IToggle toggle = Apollo.getToggle("map_loc_duid_sfc_locsdk_use_eskf_experiment");
            if (toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                int group = experiment.getParam("loc_eskf_group", 0);
                if (group == 1) {
                    HashMap<String, Object> statusMap = new HashMap<>();
                    // A memory shortfall downgrades group 1 to 0 before caching, so the short-term
                    // experiment stays off for the rest of the process.
                    if (!MemoryStatusUtils.isMemoryEnough(getMemoryInfoControl())) {
                        //如果实验下发为开，三方sdk判断条件为内存不足的话，就直接关闭ESKF实验
                        group = 0;
                        statusMap.put("android_control_version_status", "memory_is_not_enough");
                    } else {
                        statusMap.put("android_control_version_status", "memory_is_enough");
                    }

                    if (shouldUploadOmegaEvent()) {
                        statusMap.put("device_model", DeviceInfo.getDeviceModel());
                        statusMap.put("ad_mem_info_detection", "true");

                        Omega.trackEvent("pub_sensor_register_failed_bt", statusMap);
                    }
                }
                sfcShortTermGroup = group;
                LogHelper.getInstance().log("requestSfcExperiment => sfc short-term experiment:" + sfcShortTermGroup);
            } else {
                sfcShortTermGroup = 0;
                LogHelper.getInstance().log("requestSfcExperiment is not allow");
            }
        }

        return sfcShortTermGroup;
    }

    /**
     * forceOpen only matters on the first call, because later calls return the cached object. For
     * example, a first call with false and the toggle off leaves isApolloMinSystemOpen false and
     * group -1, and a later call with true still returns that object.
     */
    public static ESKFMinSystemStatus getEskfMinSystemStatus(boolean forceOpen) {
        if (minSystemStatus == null) {
            // Assigned before the toggle lookup, so the field defaults of ESKFMinSystemStatus
            // apply whenever the toggle is not allowed.
            minSystemStatus = new ESKFMinSystemStatus();
            IToggle toggle = Apollo.getToggle("locsdk_eskf_mini_system_experiment");
            if (toggle.allow()) {
                IExperiment exp = toggle.getExperiment();
                // An allowed toggle marks the system open whatever the group parameter says; the
                // group can still come back as 0 when the parameter is missing.
                minSystemStatus.isApolloMinSystemOpen = true;
                minSystemStatus.eskfMinSystemGroup = exp.getParam("group",0);
                minSystemStatus.eskfTimeDiffThreshold = exp.getParam("time_diff_threshold",3000);
                minSystemStatus.eskfContinuousFrequencyThreshold = exp.getParam("continuous_frequency_threshold",5);
                minSystemStatus.gnssBlockContinuousCountThreshold = exp.getParam("gnss_block_continuous_count_threshold",10);
            }

            // Forcing only sets the open flag and group 1; the three thresholds keep their
            // experiment or default values.
            if (forceOpen) {
                minSystemStatus.isApolloMinSystemOpen = true;
                minSystemStatus.eskfMinSystemGroup = 1;
            }
        }

        return minSystemStatus;
    }

    public static boolean isInOrderTraceStrategy(int order) {
        // orderTraceStrategy is replaced only inside loadVdrSensorSamples. Until that has run,
        // this tests against the default list "2,3,4". Whole entries are compared.
        for (String item : orderTraceStrategy.split(",")) {
            // Each entry is trimmed before comparing, so "2, 3,4" still matches order 3 through
            // the entry " 3".
            if (item.trim().equals(String.valueOf(order))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 of the ESKF config is 0 for blocked devices, for a disallowed toggle, or when
     * delay_time is absent.
     */
    public static int getDelayTime() {
        return getEskfExperiment()[2];
    }

    /**
     * Built once; the defaults below apply only when the toggle is not allowed. An allowed toggle
     * with missing parameters instead gives sensor_delay 10000 and sample_time 7200, so the two
     * "off" paths produce different arrays.
     */
    public static int[] loadVdrSensorSamples() {
        if (vdrSensorSamples == null) {
            IToggle toggle = Apollo.getToggle("loc_sdk_vdr_sensor_sample");
            // Slot order is fixed, and the boolean and int accessors below index into it directly,
            // so moving a slot changes their results.
            int[] samples = new int[7];//[sensor,enable gps,enable nmea,sample_time,status,lost_gps,nav_rg_max_size]
            samples[0] = 20000;
            samples[1] = 0;//不支持GPS采样
            samples[2] = 0;//不支持NMEA
            samples[3] = 0;//不支持定时反注册
            samples[4] = 0;
            samples[5] = 0;
            samples[6] = 0;
            if (toggle.allow()) {
                IExperiment exp = toggle.getExperiment();
                samples[0] = exp.getParam("sensor_delay",10000);
                samples[1] = exp.getParam("gnss_enable",0);
                samples[2] = exp.getParam("nmea_enable",0);
                samples[3] = exp.getParam("sample_time",7200);
                samples[4] = exp.getParam("gnss_status_enable",0);
                samples[5] = exp.getParam("lost_gps_enable",0);//获取是否支持失去GPS改变iamgefrequency实验开关
                samples[6] = exp.getParam("nav_rg_max_size", 0);
                // Runs only when the toggle is allowed, so with the toggle off
                // isInOrderTraceStrategy keeps using its initial list.
                orderTraceStrategy = exp.getParam("order_trace_strategy", "2,3,4");
            }
            LogHelper.getInstance().log("requestVDRSensorSample samples:" + Arrays.toString(samples));
            // The cache is set only after every slot is filled, and any later call returns this
            // same array instance.
            ApolloExperimentUtils.vdrSensorSamples = samples;
        }
        return vdrSensorSamples;
    }

    /**
     * Priority order: if ESKF sample_time is positive or the group is 1 or 2, the result is 10000;
     * otherwise a positive VDR sensor delay; otherwise 20000. For example, a blocked device keeps
     * the default group 2 and gets 10000 whatever the VDR experiment says.
     */
    public static int getSensorDelay() {
        int[] eskfExps = getEskfExperiment();
        int[] vdrExps = loadVdrSensorSamples();
        // getEskfExperiment runs first, so this call may trigger its one-time memory check and
        // Omega event.
        if (eskfExps[1] > 0 || eskfExps[0] == 1 || eskfExps[0] == 2){
            return 10000;
        } else if (vdrExps[0] > 0){
            return vdrExps[0];
        } else {
            return 20000;
        }
    }

    /**
     * Any nonzero gnss_enable value counts as enabled, negative values included.
     */
    public static boolean isGnssEnabled() {
        int[] samples = loadVdrSensorSamples();
        return samples[1] != 0;
    }

    /**
     * Not cached; Apollo is read on each call. The defaults are enable 1 and ifx_verify 0, and
     * each parameter is narrowed with intValue before being widened into the long array.
     */
    public static long[] getEnableTcnV2Config() {
        IToggle toggle = Apollo.getToggle("vdrsdk_enable_tcn_v2");
        long[] samples = new long[2];
        samples[0] = 1;
        samples[1] = 0;
        if (toggle.allow()) {
            samples[0] = toggle.getExperiment().getParam("enable", 1).intValue();
            samples[1] = toggle.getExperiment().getParam("ifx_verify", 0).intValue();
        }
        return samples;
    }

    /**
     * Queried on every call, and the result is logged each time; the return value is a
     * comma-separated model list or the empty string.
     */
    public static String getVirtualGyroscopeControl() {
        IToggle toggle = Apollo.getToggle("eskf_virtual_gyroscope_control");
        String strings = "";
        if (toggle.allow()) {
            IExperiment exp = toggle.getExperiment();
            strings = exp.getParam("phone_type","");
        }
        LogHelper.getInstance().log("getVirtualGyroscopeControl success:" + strings);
        return strings;
    }

    /**
     * Checks the current device model against a comma list, ignoring case and surrounding spaces.
     * For example, "abc, XYZ" with model "xyz" gives true; an empty list or an empty model gives
     * false.
     */
    public static boolean isPhoneTypeNoUseMem(String phoneType_WithoutSystemMemory) {
        if (TextUtils.isEmpty(phoneType_WithoutSystemMemory)) {
            LogHelper.getInstance().log("phoneTypeNoUseMem is error");
            return false;
        }

        String deviceModel = DeviceInfo.getDeviceModel();
        if(TextUtils.isEmpty(deviceModel)){
            LogHelper.getInstance().log("The device model is error");
            return false;
        }

        String[] strings_temp  = phoneType_WithoutSystemMemory.split(",");

        // split never yields null, but input made only of commas, such as ",,", loses its trailing
        // empty strings and comes back as a zero-length array, which lands here.
        if(strings_temp==null || strings_temp.length==0){
            LogHelper.getInstance().log("strings_temp value is error");
            return false;
        }

        boolean isPhoneTypeNoUseMem = false;
        for (String modelString : strings_temp) {
            // Leading or middle commas, as in ",abc", leave empty entries that are skipped rather
            // than compared.
            if (TextUtils.isEmpty(modelString)) {
                continue;
            }
            if (deviceModel.equalsIgnoreCase(modelString.trim())) {
                isPhoneTypeNoUseMem = true;
                break;
            }
        }

        return isPhoneTypeNoUseMem;
    }

    /**
     * Reads slot 2 (nmea_enable); nonzero means enabled.
     */
    public static boolean isNmeaEnabled() {
        int[] samples = loadVdrSensorSamples();
        return samples[2] != 0;
    }

    /**
     * Uses the same case-insensitive, trimmed model matching as isPhoneTypeNoUseMem, against a
     * list fetched fresh from Apollo on every call, and logs the device model each time.
     */
    public static boolean isVirtualGyroscopeDeviceModel() {

        String virtualGyroscopeStr = getVirtualGyroscopeControl();

        if (TextUtils.isEmpty(virtualGyroscopeStr)) {
            LogHelper.getInstance().log("virtualGyroscopeStr is error");
            return false;
        }
        String deviceModel = DeviceInfo.getDeviceModel();
        LogHelper.getInstance().log("Device Model:" + deviceModel);

        if(TextUtils.isEmpty(deviceModel)){
            LogHelper.getInstance().log("deviceModel is error");
            return false;
        }

        String[] strings_temp  = virtualGyroscopeStr.split(",");

        if(strings_temp ==null || strings_temp.length==0){
            LogHelper.getInstance().log("strings_temp is error");
            return false;
        }

        boolean isVirtualGyroscopeType = false;
        for (String modelString : strings_temp) {
            if (TextUtils.isEmpty(modelString)) {
                continue;
            }
            if (deviceModel.equalsIgnoreCase(modelString.trim())) {
                isVirtualGyroscopeType = true;
                break;
            }
        }
        return isVirtualGyroscopeType;
    }

    /**
     * 请求 TCN 版本
     */
    public static String getTcnVersion() {
        // tcn version
        IToggle tcnVersionToggle = Apollo.getToggle("vdrsdk_tcn_version_selector");
        // Empty when the toggle is off or the version parameter is absent; nothing is cached, so
        // each call reads Apollo.
        String tcnVersion = "";
        if (tcnVersionToggle.allow()) {
            IExperiment exp = tcnVersionToggle.getExperiment();
            tcnVersion = exp.getParam("version", "");
            LogHelper.getInstance().log(String.format("vdrsdk apollo tcn version: %s", tcnVersion));
        }
        return tcnVersion;
    }

    /**
     * 更具实验返回 new tcn / old tcn model
     */
    public static String getTcnAbModel() {
        IToggle toggle = Apollo.getToggle("vdrsdk_tcn_ab_model");
        // "a_model" is returned both when the toggle is off and when model_version is absent.
        String model = "a_model";

        if (toggle.allow()) {
            IExperiment exp = toggle.getExperiment();

            model = exp.getParam("model_version", "a_model");
            LogHelper.getInstance().log(String.format("vdrsdk tcn new model: %s", model));
        } else {
            LogHelper.getInstance().log(String.format("vdrsdk tcn old model"));
        }
        return model;
    }

    /**
     * Reads slot 5 (lost_gps_enable); nonzero means enabled.
     */
    public static boolean isLostGpsEnabled() {
        int[] samples = loadVdrSensorSamples();
        return samples[5] != 0;
    }

    /**
     * Returns -1 for a null id, otherwise 100 unless the allowed toggle carries a parameter named
     * after the event id itself. Apollo is queried on every call, and only the first result per id
     * is logged.
     */
    public static long getTrackEventSample(String eventId) {
        if (eventId == null) {
            return -1;
        }

        long sample = 100;
        trackEventSampleToggle = Apollo.getToggle("vdrsdk_track_event_sample");
        if (trackEventSampleToggle.allow()) {
            // The event id is used directly as the parameter key; a missing key falls back to 100.
            sample = trackEventSampleToggle.getExperiment().getParam(eventId, 100).intValue();
        }

        if (!sampleCache.containsKey(eventId)) {
            sampleCache.put(eventId, sample);
            LogHelper.getInstance().log(String.format("event id: %s, sample:%d", eventId, sample));
        }
        return sample;
    }

    /**
     * -1 is returned both when the toggle is off and when min_frequency_us is absent, and the
     * value is read as a long rather than narrowed to int.
     */
    public static long getMinFrequencyUs() {
        IToggle minFrequencyUsToggle = Apollo.getToggle("vdrsdk_sensor_frequency");
        long minFrequeuncyUs = -1;
        if (minFrequencyUsToggle.allow()) {
            minFrequeuncyUs = minFrequencyUsToggle.getExperiment().getParam("min_frequency_us", -1L).longValue();
        }
        LogHelper.getInstance().log(String.format("vdrsdk_sensor_frequency min_frequency_us:" + minFrequeuncyUs));

        return minFrequeuncyUs;
    }

    /**
     * True for the default group 2, so a blocked device or a disallowed toggle counts as group
     * two; an allowed toggle without a group parameter gives 0, which does not.
     */
    public static boolean isGroupTwo() {
        int[] eskfGroup = getEskfExperiment();
        return eskfGroup[0] == 2;
    }

    /**
     * Reads slot 4 (gnss_status_enable); nonzero means enabled.
     */
    public static boolean isGnssStatusEnabled() {
        int[] samples = loadVdrSensorSamples();
        return samples[4] != 0;
    }

    /**
     * True when either the ESKF or the VDR sample_time is positive; this matches getSampleTime
     * returning a nonzero value.
     */
    public static boolean isGnssOrSampleTimeEnabled() {
        int[] eskfExps = getEskfExperiment();
        int[] vdrExps = loadVdrSensorSamples();
        return eskfExps[1] > 0 || vdrExps[3] > 0;
    }

    /**
     * ESKF sample_time wins when positive, then the VDR one, else 0. For example, ESKF 0 with the
     * VDR toggle allowed but no sample_time parameter returns 7200.
     */
    public static int getSampleTime()
    {
        int[] eskfExps = getEskfExperiment();
        int[] vdrExps = loadVdrSensorSamples();
        if (eskfExps[1] > 0)
        {
            return eskfExps[1];
        }
        else if (vdrExps[3] > 0)
        {
            return vdrExps[3];
        }
        else
        {
            return 0;
        }
    }

    /**
     * Slot 6 defaults to 0 both when the toggle is off and when nav_rg_max_size is absent.
     */
    public static int getNavRgMaxSize() {
        int[] vdrExps = loadVdrSensorSamples();
        return vdrExps[6];
    }

    /**
     * Unlike getEnableTcnV2Config, enable defaults to 0 here, so this feature stays off unless the
     * experiment turns it on.
     */
    public static long[] getEnableTcnConfig() {
        IToggle toggle = Apollo.getToggle("vdrsdk_enable_tcn");
        long[] samples = new long[2];
        samples[0] = 0;
        samples[1] = 0;
        if (toggle.allow()) {
            samples[0] = toggle.getExperiment().getParam("enable", 0).intValue();
            samples[1] = toggle.getExperiment().getParam("ifx_verify", 0).intValue();
        }
        return samples;
    }

    /**
     * 请求ESKF实验
     * @return eskfGroupConfig：[0] ESKF实验分组[group]
     *                          [1] 定时反注册时间配置[sample_time]
     *                          [2] 延迟注册EKSF时时间配置[delay_time]
     */
    public static int[] getEskfExperiment() {
        // Built once. The default group 2 survives for blocked devices and for a disallowed
        // toggle, while an allowed toggle with no group parameter yields 0.
        if (eskfGroupConfig == null) {
            int[] tempConfig = new int[3];
            tempConfig[0] = 2;
            tempConfig[1] = 0;
            tempConfig[2] = 0;

            //非 ESKF 机型屏蔽
            if (isDeviceTypeNotForEskf())
            {
                // Blocked devices return before the memory check and the Omega event, and their
                // defaults are cached like any other result.
                eskfGroupConfig = tempConfig;
                return eskfGroupConfig;
            }

            IToggle toggle = Apollo.getToggle("map_loc_duid_locsdk_use_eskf_experiment");
            if (toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                int group = experiment.getParam("group", 0);
                int sampleTime = experiment.getParam("sample_time", 0);
                int delayTime = experiment.getParam("delay_time", 0);
                tempConfig[0] = group;
                tempConfig[1] = sampleTime;
                tempConfig[2] = delayTime;
                LogHelper.getInstance().log("requestESKFExperiment => group:" + group + " sampleTime:" + sampleTime + " delayTime:" + delayTime);
            } else {
                LogHelper.getInstance().log("AB_LOCSDK_VDR_ESKF_EXPERIMENT is not allow => " + Arrays.toString(tempConfig));
            }
            //实验开，则触发取三方sdk条件判断接口
            if (tempConfig[0] == 1 || tempConfig[0] == 2) {
                // Groups 1 and 2 reach this block, including the default 2 from a disallowed
                // toggle. Unlike the SFC getters, low memory leaves the group as it is and sets
                // EskfState.isNeedUseEskfMinSystem instead, so the map then carries no
                // memory-status entry.
                HashMap<String, Object> statusMap = new HashMap<>();
                if (!MemoryStatusUtils.isMemoryEnough(getMemoryInfoControl())) {
                    //内存不足时改用ESKF降能增效
                    EskfState.isNeedUseEskfMinSystem = true;
                } else {
                    statusMap.put("android_control_version_status", "memory_is_enough");
                }

                // The order id, driver state and background flag are read from static state at
                // this moment, so the event reflects the first call's context only.
                if (shouldUploadOmegaEvent()) {
                    statusMap.put("device_model", DeviceInfo.getDeviceModel());
                    statusMap.put("order_id", FLPManager.mOrderId);
                    statusMap.put("driver_state", FLPManager.mDriverState);
                    statusMap.put("is_back_ground", DeviceInfo.isBackground());
                    statusMap.put("ad_mem_info_detection", "true");

                    Omega.trackEvent("pub_sensor_register_failed_bt", statusMap);
                }
            }

            // The config is cached even when memory was low, so the min-system flag is set at most
            // once, on the first call.
            eskfGroupConfig = tempConfig;
        }
        return eskfGroupConfig;
    }

    /**
     * Not cached; the defaults are [0, 75, 100] and are replaced only by the parameters of an
     * allowed toggle.
     */
    public static long[] getBadGpsFilterConfig() {
        long[] samples = new long[3];
        samples[0] = 0;
        samples[1] = 75;
        samples[2] = 100;
        IToggle toggle = Apollo.getToggle("didi_vdr_filter_bad_gps");
        if (toggle.allow()) {
            samples[0] = toggle.getExperiment().getParam("enable", 0).intValue();
            samples[1] = toggle.getExperiment().getParam("acc_limit", 75).intValue();
            samples[2] = toggle.getExperiment().getParam("mm_dist_limit", 100).intValue();
        }
        return samples;
    }

    /**
     * Returns true unconditionally, with no Apollo lookup.
     */
    public static boolean isFeatureEnabled() {
        return true;
    }

    /**
     * 诊断需求获取实验的上报
     */
    public static boolean shouldUploadOmegaEvent() {
        // The sample value is read once, but each call then passes it to SampleUtils.shouldSample,
        // so the yes-or-no answer is recomputed per call while the rate stays fixed.
        if (-1 == omegaUploadSample) {
            IToggle omegaUploadToggle = Apollo.getToggle("eskf_omega_upload_control");
            if (omegaUploadToggle.allow()) {
                IExperiment experiment = omegaUploadToggle.getExperiment();
                omegaUploadSample = experiment.getParam("sample",0);
            } else {
                omegaUploadSample = 0;
            }
        }

        // The value can only still be -1 here if the experiment itself sent -1; that counts as
        // disabled and, since the sentinel remains, the toggle is queried again on the next call.
        if (0 == omegaUploadSample || -1 == omegaUploadSample) {
            return false;
        }

        return SampleUtils.shouldSample(omegaUploadSample);
    }

    /**
     * Built once; slots 0 and 3 are use flags, and the remaining slots default to -1 when the
     * toggle is off or a parameter is missing.
     */
    public static double[] getMemoryInfoControl() {
        if (memoryInfoControl == null) {
            IToggle toggle = Apollo.getToggle("eskf_memory_info_control");
            //0: use system memory info (0-no use, 1-use)
            //1: system total memory enough threshold
            //2: system available memory enough threshold
            //3: use app memory info (0-no use, 1-use)
            //4: free system memory
            //5: VM heap size limit
            //6: total VM heap size
            //7: free VM heap size
            //8: native heap allocated size
            //9: native heap size
            //10: native heap free size
            double[] doubles = {0,-1,-1,0,-1,-1,-1,-1,-1,-1,-1};
            // The model lists default to MemoryStatusUtils constants and are replaced only when
            // the toggle is allowed.
            String[] strings = {MemoryStatusUtils.PHONE_TYPE_NO_USE_SYS_MEM, MemoryStatusUtils.PHONE_TYPE_NO_USE_APP_MEM};
            if (toggle.allow()) {
                IExperiment exp = toggle.getExperiment();
                double useSysMem = exp.getParam("use_system_memory_info", 0.0).doubleValue();
                double systemTotalMemEnough = exp.getParam("system_total_mem_enough_threshold", -1.0).doubleValue();
                double systemAvailMemEnough = exp.getParam("system_avail_mem_enough_threshold", -1.0).doubleValue();
                double useAppMem = exp.getParam("use_app_memory_info", 0.0).doubleValue();
                double systemAvailMemory = exp.getParam("free_system_memory", -1.0).doubleValue();
                double vmHeapSizeLimit = exp.getParam("vm_heap_size_limit", -1.0).doubleValue();
                double totalVirtualMachineMem = exp.getParam("total_vm_heap_size", -1.0).doubleValue();
                double freeVirtualMachineMem = exp.getParam("free_vm_heap_size", -1.0).doubleValue();
                double allocatedNativeMem = exp.getParam("native_heap_allocated_size", -1.0).doubleValue();
                double allocatableNativeMem = exp.getParam("native_heap_size", -1.0).doubleValue();
                double freeNativeMem = exp.getParam("native_heap_free_size", -1.0).doubleValue();
                doubles[0] = useSysMem;
                doubles[1] = systemTotalMemEnough;
                doubles[2] = systemAvailMemEnough;
                doubles[3] = useAppMem;
                doubles[4] = systemAvailMemory;
                doubles[5] = vmHeapSizeLimit;
                doubles[6] = totalVirtualMachineMem;
                doubles[7] = freeVirtualMachineMem;
                doubles[8] = allocatedNativeMem;
                doubles[9] = allocatableNativeMem;
                doubles[10] = freeNativeMem;
                strings[0] = exp.getParam("phone_type_no_use_sys_mem", MemoryStatusUtils.PHONE_TYPE_NO_USE_SYS_MEM);
                strings[1] = exp.getParam("phone_type_no_use_app_mem", MemoryStatusUtils.PHONE_TYPE_NO_USE_APP_MEM);
            }

            LogHelper.getInstance().log("MemoryInfoUtils::getESKFMemoryInfoControl:" + Arrays.toString(doubles));
            // A device found in a list forces the matching use flag to 0 after the first log line.
            // For example, a model in the system-memory list turns slot 0 from 1 to 0, which the
            // second log then shows.
            if (isPhoneTypeNoUseMem(strings[0])) {
                doubles[0] = 0;
            }
            if (isPhoneTypeNoUseMem(strings[1])) {
                doubles[3] = 0;
            }
            LogHelper.getInstance().log("MemoryInfoUtils::getESKFMemoryInfoControl after phone_type judgment:" + Arrays.toString(doubles));
            // The cached array is what isMemoryEnough receives in every group getter above.
            memoryInfoControl = doubles;
        }
        return memoryInfoControl;
    }

    /**
     * The toggle-off defaults are -1 for both values, but an allowed toggle missing the parameters
     * yields 12 and 6000 instead.
     */
    public static long[] getPhoneModelCustomization() {
        long[] samples = new long[2];
        samples[0] = -1; //gps_acc_limit
        samples[1] = -1; //gyro_time_limit
        IToggle toggle = Apollo.getToggle("didivdr_phone_model_customization");
        if (toggle.allow()) {
            samples[0] = toggle.getExperiment().getParam("gps_acc_limit", 12).intValue();
            samples[1] = toggle.getExperiment().getParam("gyro_time_limit", 6000).intValue();
        }
        return samples;
    }

    /**
     * 判断当前机型是否在非 ESKF 机型配置中
     */
    public static boolean isDeviceTypeNotForEskf()
    {
        // Apollo is queried on every call through getDeviceTypeConfig; the cached group getters
        // limit this to their first call. An empty list or an empty model gives false.
        String deviceTypeNotForEskfStr = getDeviceTypeConfig();

        if (TextUtils.isEmpty(deviceTypeNotForEskfStr)) {
            LogHelper.getInstance().log("deviceTypeNotForEskfStr is error");
            return false;
        }
        String deviceModel = DeviceInfo.getDeviceModel();
        LogHelper.getInstance().log("Device Model:" + deviceModel);

        if (TextUtils.isEmpty(deviceModel)) {
            LogHelper.getInstance().log("deviceModel is error");
            return false;
        }

        String[] strings_temp  = deviceTypeNotForEskfStr.split(",");

        if (strings_temp == null || strings_temp.length == 0) {
            LogHelper.getInstance().log("the strings_temp is error");
            return false;
        }

        boolean isDeviceTypeNotForEskf = false;
        for (String modelString : strings_temp) {
            if (TextUtils.isEmpty(modelString)) {
                continue;
            }
            // The same case-insensitive, trimmed matching as the other model-list checks; the
            // first hit ends the loop.
            if (deviceModel.equalsIgnoreCase(modelString.trim())) {
                isDeviceTypeNotForEskf = true;
                break;
            }
        }
        return isDeviceTypeNotForEskf;
    }

    /**
     * 获取非 ESKF 机型配置
     */
    public static String getDeviceTypeConfig()
    {
        // Returns the empty string when the toggle is off or device_type is absent, which
        // isDeviceTypeNotForEskf treats as "no blocked models".
        String config = "";
        IToggle deviceTypeVersionToggle = Apollo.getToggle("eskf_device_type_version_control");
        if (deviceTypeVersionToggle.allow()) {
            IExperiment experiment = deviceTypeVersionToggle.getExperiment();
            config = experiment.getParam("device_type", "");
        }
        return config;
    }

    /**
     * Field defaults equal the experiment fallbacks for the three thresholds, so a toggle that is
     * off and one that is on but missing parameters give the same thresholds; they differ in the
     * open flag and in the group (-1 versus 0).
     */
    public static class ESKFMinSystemStatus {
        public boolean isApolloMinSystemOpen = false;
        //eskf降能增效
        public int eskfMinSystemGroup = -1;
        //eskf降能增效条件判断档位
        public int eskfTimeDiffThreshold = 3000;

        /**
         * The default 5 matches the continuous_frequency_threshold fallback in
         * getEskfMinSystemStatus.
         */
        public int eskfContinuousFrequencyThreshold = 5;

        /**
         * The default 10 matches the gnss_block_continuous_count_threshold fallback in
         * getEskfMinSystemStatus.
         */
        public int gnssBlockContinuousCountThreshold = 10;

        @Override
        public String toString() {
            return "ESKFMinSystemStatus{" +
                    "isApolloMinSystemOpen=" + isApolloMinSystemOpen +
                    ", eskfMinSystemGroup=" + eskfMinSystemGroup +
                    ", eskfTimeDiffThreshold=" + eskfTimeDiffThreshold +
                    ", eskfContinuousFrequencyThreshold=" + eskfContinuousFrequencyThreshold +
                    ", gnssBlockContinuousCountThreshold=" + gnssBlockContinuousCountThreshold +
                    '}';
        }
    }
}
