/*
 * Samples system and app memory figures while the driver state is 4 and an order ID is set, and
 * sends them as an Omega event. onTimeUpdate feeds timestamps into uploadMemoryData, which
 * measures a per-order window from the first timestamp. It uploads only between the start delay
 * and the delay plus the maximum collect time, and at most once per sample interval. The three
 * timing values come from loadCollectParams and stay at -1, which blocks every upload, until that
 * call succeeds. A separate per-1000 rate, read once from a toggle, decides whether a due sample
 * is actually sent.
 */
package l1;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.DeviceInfo;
import logging.LogUtils;
import memory.MemoryStatusUtils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.FLPManager;
import vdr.VdrConfig;

public class MemoryCollector {

    // 控制开关Key
    public static final String CONTROL_KEY = "loc_memory_collect_upload_control";
    public static final String PARAMS_CONFIG_KEY = "loc_memory_collect_params_config";
    // 采集参数Key
    public static final String COLLECT_START_DELAY_TIME_KEY = "collect_start_delay_time";
    public static final String SAMPLE_TIME_KEY = "sample_time";
    public static final String SAMPLE_KEY = "sample";
    public static final String MAX_COLLECT_TIME_KEY = "max_collect_time";
    // 上报埋点名称
    public static final String OG_LOC_MEMORY_COLLECT = "pub_loc_memory_collect_bt";
    // 上次上报的omega时间
    public static long lastOmegaUploadTime = 0;
    // 当前订单开始统计的时间
    public static long firstOmegaUploadTime = 0;

    /**
     * Order ID seen on the previous call; a different ID restarts the collection window.
     */
    public static String lastOrderId="";

    // 开启采集的延迟时间
    public static int sCollectStartDelayTime = -1;
    // 最大采集时长
    public static int sMaxCollectTime = -1;
    // 采集间隔
    public static int sSampleTime = -1;

    /**
     * Returns {sample interval, max collect time, start delay} in that index order, which
     * loadCollectParams relies on; returns null when the toggle is not allowed.
     */
    public static int[] fetchCollectParams() {
        final IToggle toggle = Apollo.getToggle(PARAMS_CONFIG_KEY);
        if (toggle.allow()) {
            return new int[] {
                    toggle.getExperiment().getParam(SAMPLE_TIME_KEY, 10 * 1000),
                    toggle.getExperiment().getParam(MAX_COLLECT_TIME_KEY, 3 * 60 * 1000),
                    toggle.getExperiment().getParam(COLLECT_START_DELAY_TIME_KEY, 60 * 1000), };
        } else {
            return null;
        }
    }

    public static void uploadMemoryData(final long currentTs) {
        if (TextUtils.isEmpty(FLPManager.mOrderId)) {
            return;
        }
        //首次或订单变化时，重新记录开始统计的时间
        if (firstOmegaUploadTime == 0 || !FLPManager.mOrderId.equals(lastOrderId)) {
            // The window start is recorded before the parameter check, so it is set even while
            // collection is not configured.
            firstOmegaUploadTime = currentTs;
        }

        lastOrderId = FLPManager.mOrderId;
        // Unset or non-positive parameters, including the -1 initial values, stop here without
        // touching lastOmegaUploadTime.
        if (sSampleTime <= 0 || sMaxCollectTime <= 0 || sCollectStartDelayTime <= 0) {
            return;
        }

        //上报间隔
        if (currentTs - lastOmegaUploadTime <= sSampleTime) {
            // A gap equal to the interval is still too soon: with an interval of 10000 and a last
            // upload at 50000, 60000 returns here and 60001 goes on.
            return;
        }

        //延迟等待采集，并统计最大采集时长，防止行程时间过长时采集过多
        if (currentTs - firstOmegaUploadTime <= sCollectStartDelayTime ||
                currentTs - firstOmegaUploadTime >= sMaxCollectTime + sCollectStartDelayTime) {
            // With the default values and a window start at 0, timestamps from 60001 to 239999
            // pass; both ends are excluded.
            return;
        }

        // Sampling can skip the send, but lastOmegaUploadTime is still advanced below, so the next
        // attempt waits a full interval.
        boolean shouldUpload = isUploadEnabled();
        if (shouldUpload) {
            HashMap<String, Object> params = new HashMap<>();

            String meminfo = MemoryStatusUtils.readMemInfo();
            // Empty meminfo skips parsing and reports -1 for both.
            double sysAvailable = -1;
            double sysTotal = -1;
            if (!TextUtils.isEmpty(meminfo)) {
                // Each find matches one line: group 1 is MemTotal and group 3 is MemAvailable,
                // while MemFree, Buffers and Cached lines match but are ignored. A repeated line
                // overwrites the earlier value.
                Pattern pattern = Pattern.compile("MemTotal:\\s+(\\d+) kB|MemFree:\\s+(\\d+) kB|MemAvailable:\\s+(\\d+) kB|Buffers:\\s+(\\d+) kB|Cached:\\s+(\\d+) kB");
                if (pattern != null) {
                    Matcher matcher = pattern.matcher(meminfo);
                    if (matcher != null) {
                        // A value stays -1 when its line is missing, and -1 is reported as is.
                        sysAvailable = -1;
                        sysTotal = -1;
                        while (matcher.find()) {
                            if (matcher.group(1) != null) {
                                sysTotal = Long.parseLong(matcher.group(1));
                            }
                            if (matcher.group(3) != null) {
                                sysAvailable = Long.parseLong(matcher.group(3));
                            }
                        }
                        // Converts kB to MB with two decimals: 3919124 kB gives 3827.27.
                        if (sysTotal != -1) sysTotal = (double)Math.round(sysTotal/1024*100)/100;
                        if (sysAvailable != -1) sysAvailable = (double)Math.round(sysAvailable/1024*100)/100;
                    } else {
                        LogUtils.getLogger().info("MemoryInfoUtils::matcher is null");
                    }
                } else {
                    LogUtils.getLogger().info("MemoryInfoUtils::pattern is null");
                }
            }

            // 1.app的内存使用情况
            // app最大内存
            double app_mem_vmheap_limit = (double)Math.round(MemoryStatusUtils.getVmHeapLimit()/(1024.0*1024.0)*100)/100;
            // app总内存
            double app_mem_total_vm_heap = (double)Math.round(MemoryStatusUtils.getTotalVmHeap()/(1024.0*1024.0)*100)/100;
            // app可用内存
            double app_mem_free_vm_heap = (double)Math.round(MemoryStatusUtils.getFreeVmHeap()/(1024.0*1024.0)*100)/100;
            // app已用内存
            double app_mem_vm_heap_used = (double)Math.round(MemoryStatusUtils.getUsedVmHeap()/(1024.0*1024.0)*100)/100;
            // native堆大小
            double app_mem_nati_heap = (double)Math.round(MemoryStatusUtils.getNativeHeap()/(1024.0*1024.0)*100)/100;
            // native堆已分配内存
            double app_mem_native_heap_alloc = (double)Math.round(MemoryStatusUtils.getNativeHeapAlloc()/(1024.0*1024.0)*100)/100;
            // native堆空闲内存
            double app_mem_nati_heap_free_size = (double)Math.round(MemoryStatusUtils.getNativeHeapFree()/(1024.0*1024.0)*100)/100;
            // native堆已用内存
            double app_mem_native_heap_used = app_mem_nati_heap - app_mem_nati_heap_free_size;

            // The app heap figures above are divided by 1024*1024 and rounded to two decimals;
            // native heap used is computed from the already rounded values.
            params.put("ad_sys_mem_total", sysTotal);
            params.put("ad_sys_mem_available", sysAvailable);
            params.put("ad_app_mem_vm_heap_limit", app_mem_vmheap_limit);
            params.put("ad_app_mem_total_vm_heap", app_mem_total_vm_heap);
            params.put("ad_app_mem_free_vm_heap", app_mem_free_vm_heap);
            params.put("ad_app_mem_used_vm_heap", app_mem_vm_heap_used);
            params.put("ad_app_mem_nati_heap", app_mem_nati_heap);
            params.put("ad_app_mem_nati_heap_alloc", app_mem_native_heap_alloc);
            params.put("ad_app_mem_nati_heap_free", app_mem_nati_heap_free_size);
            params.put("ad_app_mem_nati_heap_used", app_mem_native_heap_used);

            params.put("gps_time_stamps", currentTs);
            //android型号
            params.put("device_model", DeviceInfo.getDeviceModel());
            // 司机状态
            params.put("driver_state", FLPManager.mDriverState);
            // 订单ID
            if (FLPManager.mOrderId != null) {
                params.put("o_id", FLPManager.mOrderId);
            }
            // 是否在后台
            params.put("is_back_ground", DeviceInfo.isBackground());
            // 是否是ESKF版本
            params.put("is_eskf_version", VdrConfig.isEskfVersion());

            LogUtils.getLogger().info("MemoryCollectOmegaUtils::uploadMemoryDataOmega success:"
                                      + currentTs + "," + sysTotal + "," + sysAvailable + "," + app_mem_vmheap_limit
                                      + "," + app_mem_total_vm_heap + "," + app_mem_free_vm_heap + "," + app_mem_vm_heap_used
                                      + "," + app_mem_native_heap_alloc + "," + app_mem_nati_heap + "," + app_mem_nati_heap_free_size
                                      + "," + app_mem_native_heap_used);
            Omega.trackEvent(OG_LOC_MEMORY_COLLECT, params);
        }
        // Reached on every call that got past the window checks, whether or not the event was
        // sent.
        lastOmegaUploadTime = currentTs;
    }

    /**
     * Non-positive timestamps are ignored and leave the window untouched; any driver state other
     * than 4 clears the window start, so returning to state 4 begins a new start delay.
     */
    public static void onTimeUpdate(long currentTs) {
        if (currentTs <= 0) {
            return;
        }
        //司机状态为4时才采集
        if (4 == FLPManager.mDriverState) {
            uploadMemoryData(currentTs);
        } else {
            //其他情况重置，保证一次性从0开始统计
            firstOmegaUploadTime = 0;
        }
    }

    /**
     * Leaves the previous values in place when the toggle is not allowed, so a failed fetch after
     * a success keeps the old settings.
     */
    public static void loadCollectParams() {
        final int[] params = fetchCollectParams();
        if (params != null) {
            sSampleTime = params[0];
            sMaxCollectTime = params[1];
            sCollectStartDelayTime = params[2];
            LogUtils.getLogger().info("MemoryCollectOmegaUtils::getLocMemoryCollectParams:" +
                            sSampleTime + "," + sMaxCollectTime + "," + sCollectStartDelayTime);
        }
    }

    // 内存采集上传 数据上传时机和omega控制参数
    public final static int SAMPLE_UNSET = -1;
    public final static int SAMPLE_OFF = 0;
    public static int cachedSampleRate = SAMPLE_UNSET;

    /**
     * Same per-1000 scheme as the crash monitor, with its own cache: the toggle is read only while
     * the cached rate is SAMPLE_UNSET, and a blocked toggle caches SAMPLE_OFF.
     */
    public static boolean isUploadEnabled() {
        if (SAMPLE_UNSET == cachedSampleRate) {
            final IToggle toggle = Apollo.getToggle(CONTROL_KEY);
            if (toggle.allow()) {
                cachedSampleRate = toggle.getExperiment().getParam(SAMPLE_KEY, SAMPLE_OFF);
            } else {
                cachedSampleRate = SAMPLE_OFF;
            }
        }
        int sample = cachedSampleRate;
        if (SAMPLE_OFF == sample || SAMPLE_UNSET == sample) { // 不上传
            return false;
        }
        // A rate of 1000 or more always sends; a rate of 50 sends about one due sample in 20.
        return SampleUtils.shouldSample(sample);
    }
}
