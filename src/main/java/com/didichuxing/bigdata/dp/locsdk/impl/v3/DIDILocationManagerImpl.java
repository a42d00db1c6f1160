/*
 * Runs one process-wide location manager, created through getInstance, that feeds every location
 * request into a single LocCenter. The constructor sets up the caches, logging, Wi-Fi wrapper,
 * business module and FLP initializer, and registers for app foreground/background changes. Public
 * request, add and remove calls only check their input and post the real work to ThreadDispatcher,
 * whose Internal counterparts must run on the main thread. requestWrapperInternal queues a wrapper
 * while a recovery is pending, attaches it to the running LocCenter, or starts the service, which
 * builds the LocCenter. Callers of addListener share one internal listener and a merged tag, and
 * each receives a single result before that state is reset. FLP stays enabled while either the
 * all-scene flag or the navigation flag is set.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ddtaxi.common.tracesdk.TraceService;
import com.ddtaxi.common.tracesdk.TraceTagHelper;
import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DIDIScene;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.IDIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;
import com.peltelin.driver.util.SystemServiceUtil;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import com.didi.sdk.tools.utils.AppVersionUtils;

/**
 * 单例实现
 * 框架调用入口
 */
public class DIDILocationManagerImpl implements IDIDILocationManager, AppStateMonitor.AppStateListener {

    /**
     * Static, so setTag changes it for the whole process.
     */
    public static String tag = "test";
    public static boolean mockLocationEnabled;
    public static boolean locDriftEnabled;
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    public static volatile DIDILocationManagerImpl instance;
    /**
     * Wall-clock milliseconds of the latest startLocService call.
     */
    public static volatile long lastStartTime;
    /**
     * Replaced by every getInstance call with a non-null context, even after the singleton already
     * exists.
     */
    public static Context appContext;
    public final Object lock = new Object();

    public final int defaultMode;
    /**
     * Option shared by all addListener callers; its tag collects their tags joined with "|" and is
     * set back to null by resetListenerStateOf.
     */
    public DIDILocationUpdateOption updateOption;
    /**
     * The one listener registered with LocCenter for every addListener caller; after one callback
     * it clears them all, so each addListener caller gets one location or one error.
     */
    public DIDILocationListener internalListener;
    /**
     * 是否是单例模式下第一次调用的标记
     */
    public boolean firstLocCenter = true;
    /**
     * Null while stopped; built lazily by startLocService and set to null by stopLocService or by
     * a DEGRADE recovery.
     */
    public LocCenter locCenter = null;
    /**
     * Passed into each new LocCenter; tryRecovery sets it from the chosen strategy.
     */
    public boolean inDegrade;
    /**
     * Makes the startup manager init in startLocService run only once per instance.
     */
    public boolean locServiceStarted = false;
    /**
     * True between startLocService and stopLocService; several setters ignore calls while it is
     * true.
     */
    public boolean running = false;
    /**
     * addListener callers waiting for their single result; a HashSet, so adding the same listener
     * twice keeps one entry.
     */
    public HashSet<DIDILocationListener> listeners;
    /**
     * elapsedRealtime of the last drift evaluation, with 0 meaning never; the cached result is in
     * the next field.
     */
    public long lastDriftCheckTime;
    public boolean driftLowConfidence;
    public TraceService stateListener = null;
    /**
     * 存储恢复尝试中的监听器集合。
     */
    public List<LocationListenerWrapper> pendingWrappers;
    /**
     * 标记是否正在尝试恢复。
     */
    public boolean recovering;
    /**
     * FLP 服务是否已启动
     */
    public boolean flpStarted = false;
    /**
     * 导航定位是否开启了 FLP 服务，开启了 FLP 服务就不能关闭
     */
    public boolean navLocateStarted = false;
    /**
     * Whether stopLocService has torn down the business module since it was last started.
     */
    private boolean businessDestroyed = false;

    public DIDILocationManagerImpl(@NonNull Context context) {
        defaultMode = 1;
        lastDriftCheckTime = 0;
        driftLowConfidence = false;
        // LinkedList because removeListenerInternal removes entries from the middle during
        // recovery.
        pendingWrappers = new LinkedList<>();

        // Stored statically so getAppContext and isJammerFilterEnabled work without an instance
        // reference.
        appContext = context.getApplicationContext();
        LocCacheManager.getInstance().init(appContext);
        LogHelper.init(appContext);
        // Logs go to a "locsdk" folder under the app's private files directory.
        setLogFile(new File(appContext.getFilesDir(), "locsdk"));
        com.didichuxing.bigdata.dp.locsdk.WifiManagerWrapper.getInstance().init(appContext);
        listeners = new HashSet<>();
        internalListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                // Listeners are notified before the reset, because the reset clears the set being
                // notified.
                notifyLocation(location);
                resetListenerStateOf();
            }

            @Override
            public void onLocationError(int errno, ErrInfo errmsg) {
                // Errors use the same notify-then-reset order as locations.
                notifyLocationError(errno, errmsg);
                resetListenerStateOf();
            }

            @Override
            public void onStatusUpdate(String provider, int status, String extras) {
            }
        };
        // Starts active with high frequency and no tag; the first addListener supplies the tag.
        updateOption = createUpdateOption();
        updateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        updateOption.setActive(true);

        BizManager.getInstance().init(context);

        // 监听App前后台变化
        AppStateMonitor.getInstance().init(context);
        SystemUtil.init(context.getApplicationContext());
        AppStateMonitor.getInstance().registerListener(this);

        //启动业务模块
        DIDILocBusinessHelper.getInstance().init(context);
        // stopLocService destroys this business module, and startLocService starts it again
        // through the businessDestroyed flag.
        DIDILocBusinessHelper.getInstance().startBusiness();

        com.didi.flp.v3.FlpInitializer.INSTANCE.init(context);
        logMessage("DIDILocationManager single instance constructed!!");
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * A null context returns null and leaves the singleton alone; otherwise double-checked locking
     * creates at most one instance.
     */
    public static DIDILocationManagerImpl getInstance(Context context) {
        if (context == null) {
            return null;
        }
        appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DIDILocationManagerImpl.class) {
                if (instance == null) {
                    instance = new DIDILocationManagerImpl(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * 停止当前服务并尝试恢复。
     *
     * @param strategy 恢复策略。
     * @param refer    调用责任方标识。
     * @param delay    延迟恢复时间。
     */
    @MainThread
    public void tryRecovery(final LocRecoveryManager.RecoveryStrategy strategy, final String refer, int delay) {
        // Must run on the main thread, because collectWrappers returns nothing elsewhere and the
        // pending list is not synchronized.
        logMessage("LocManager::try2Recovery: " + strategy + ", refer:" + refer);
        // Wrappers saved by an earlier recovery that has not run yet are kept, so a second call
        // before the first delay fires adds the listeners collected now to them.
        if (!recovering) {
            pendingWrappers.clear();
        }
        // collectWrappers also stops the running service, so nothing is delivered until the
        // delayed task re-requests the wrappers.
        pendingWrappers.addAll(collectWrappers()); // 先暂存当前服务的监听器。
        // While set, requestWrapperInternal queues new wrappers here and removeListenerInternal
        // removes from this list instead of from LocCenter.
        recovering = true;

        // Runs after delay milliseconds on the dispatcher.
        ThreadDispatcher.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                logMessage("LocManager::" + strategy + ": do try2Recovery");
                // Cleared before re-requesting. Otherwise requestWrapperInternal would add each
                // wrapper back into the list this loop is iterating.
                recovering = false;
                // DEGRADE forces the next request through startLocService, which builds a fresh
                // LocCenter with inDegrade true; any other strategy builds a normal one.
                if (strategy == LocRecoveryManager.RecoveryStrategy.DEGRADE) {
                    inDegrade = true;
                    running = false;
                    locCenter = null;
                } else {
                    inDegrade = false;
                }

                // 恢复缓存的监听器。
                for (LocationListenerWrapper wrapper : pendingWrappers) {
                    // The first wrapper restarts the service and later ones attach to it; the
                    // strategy name is only used as the log refer.
                    requestWrapperInternal(wrapper, strategy.name());
                }
                pendingWrappers.clear();
            }
        }, delay);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public String getVersion() {
        // Same version and build strings that startLocService writes to the log.
        return "4.0.2.81-honghu";
    }

    @Override
    public String getBuildId() {
        return "202510291714";
    }

    @Override
    public void setLocatePermission(boolean hasLocatePermission) {
        Utils.setLocatePermission(hasLocatePermission);
    }

    @Override
    public int getPermissionFlags() {
        // Bitmask: 256 when the magnetometer is reported disabled, 512 when the fine-location
        // check is non-zero (0 means granted on Android); both together give 768.
        int flags = 0;
        if (!SensorMonitor.getInstance(appContext).isMagnetometerEnabled()) {
            flags = flags | 256;
        }
        if (Utils.checkSelfPermission(appContext, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            flags |= 512;
        }
        return flags;
    }

    @Override
    public boolean isLocateAllowedAlways() {
        // Needs the permission and a locate type of exactly 3.
        return Utils.isLocationPermissionGranted(getAppContext()) && Utils.getLocateType(getAppContext()) == 3;
    }

    @Override
    public int addListener(final DIDILocationListener listener, final String tag) {
        // A null listener fails synchronously with no callback.
        if (listener == null) {
            return -1;
        }
        if (TextUtils.isEmpty(tag)) {
            // An empty tag returns -1 at once; error 202 reaches the listener later through the
            // dispatcher.
            final ErrInfo err = new ErrInfo(202);
            err.setMessage("业务模块没有被授权。");
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationError(202, err);
                }
            });
            return -1;
        }
        // Returning 0 only means the add was queued; the listener joins the set when the posted
        // task runs.
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                addListenerInternal(listener, tag);
            }
        });
        return 0;
    }

    @Override
    public void setScene(DIDIScene didiScene) {
        DIDISceneHelper.setScene(didiScene);
    }

    @Override
    @Deprecated
    public void setLegacyFlag(boolean isSupport) {
        // noop
    }

    @Override
    public boolean isGpsSceneActive() {
        if (Utils.isLocationPermissionGranted(getAppContext())) {
            int locateType = Utils.getLocateType(getAppContext());
            // Locate type 3 or 1 counts as active; without permission the answer is always false.
            return 3 == locateType || 1 == locateType;
        }
        return false;
    }

    @Override
    public void saveReverseGeoResult(@NonNull ReverseGeoResult reverseGeoResult, @NonNull String latLngKey) {
        LocationStorage.getInstance().saveReverseGeoResult(reverseGeoResult, latLngKey);
    }

    @Override
    public void setTraceTag(String traceTag) {
        TraceTagHelper.setTraceTag(appContext, traceTag);
    }

    @Override
    public void saveRoutePois(String latLngKey, RpcPoiBaseInfo startRpcPoiBaseInfo, RpcPoiBaseInfo endRpcPoiBaseInfo, List<RpcPoiBaseInfo> viaPois) {
        LocationStorage.getInstance().saveRoutePois(latLngKey, startRpcPoiBaseInfo, endRpcPoiBaseInfo, viaPois);
    }

    @Override
    @Nullable
    public Location getLocation(@NonNull String tag) {
        return LocationStorage.getInstance().getCachedLocation(tag);
    }

    @Override
    public boolean isPartialLocateAllowed() {
        if (Utils.isLocationPermissionGranted(getAppContext())) {
            int locateType = Utils.getLocateType(getAppContext());
            // Same permission gate as isGpsSceneActive, but accepts locate type 3 or 2.
            return 3 == locateType || 2 == locateType;
        }
        return false;
    }

    @Override
    public void saveVersion(String version) {
        Utils.saveAppVersion(appContext, version);
    }

    @Override
    public int getSimStatusFlags() {
        // Bitmask: 1 when the SIM state is unknown or absent, 2 when location permission is
        // missing; no SIM and no permission gives 3.
        int allFlags = 0;
        TelephonyManager tm = (TelephonyManager) SystemServiceUtil.getSystemService(appContext, Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        boolean simLegal = simState != TelephonyManager.SIM_STATE_UNKNOWN
                && simState != TelephonyManager.SIM_STATE_ABSENT;
        if (!simLegal) {
            allFlags = allFlags | 1;
        }
        if (!Utils.isLocationPermissionGranted(appContext)) {
            allFlags = allFlags | 2;
        }
        return allFlags;
    }

    @Override
    public String getDebugInfo() {
        return "";
    }

    @Override
    public int getFlpAllSceneDelayTime() {
        // Returns 0 when the all-scene config is off.
        if (flpconfig.FlpSceneConfig.isAllSceneEnabled()) {
            int delayTime = flpconfig.FlpSceneConfig.getAllSceneDelayTime();
            logMessage("LocManager::getFlpAllSceneDelayTime::delayTime" + delayTime);
            return delayTime;
        }
        logMessage("LocManager::getFlpAllSceneDelayTime,no all scene");
        return 0;
    }

    @Override
    public DIDILocationUpdateOption createUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    @Override
    public void startFlp() {
        // flpStarted changes only when all-scene is enabled, so with it off, startFlp and stopFlp
        // have no effect.
        if (flpconfig.FlpSceneConfig.isAllSceneEnabled()) {
            logMessage("LocManager::startFlp");
            flpStarted = true;
            setFlpEnabled(true);
            logSceneEvent("全场景开启融合定位");
        } else {
            logMessage("LocManager::startFlp,no all scene");
        }
    }

    @Override
    public void stopFlp() {
        if (flpconfig.FlpSceneConfig.isAllSceneEnabled()) {
            flpStarted = false;
            // Navigation also holds FLP on, so FLP is turned off only when neither flpStarted nor
            // navLocateStarted is set.
            if (!navLocateStarted) {
                logMessage("LocManager::stopFlp");
                setFlpEnabled(false);
                logSceneEvent("全场景结束\n关闭融合定位");
            } else {
                logMessage("LocManager::stopFlp,but isStartNavLocateForFlp true");
                logSceneEvent("全场景结束\n不关闭融合定位");
            }
        } else {
            logMessage("LocManager::stopFlp,no all scene");
        }

    }

    @Override
    public int removeListener(final DIDILocationListener listener) {
        if (listener == null) {
            return -1;
        }
        // Removal is posted like addListener, so 0 means queued, not done.
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                removeListenerInternal(listener);
            }
        });
        return 0;
    }

    @Override
    public boolean isDriftAndLowConfidence() {
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the throttle.
        long now = SystemClock.elapsedRealtime();
        // Inside the interval the cached value is returned. Example: with an interval of 10000 ms
        // and a last check at 50000, a call at 55000 returns the cache. Because lastDriftCheckTime
        // starts at 0, the first call computes a fresh value unless elapsedRealtime is still below
        // the interval.
        if (now - lastDriftCheckTime < ApolloProxy.getDriftCheckInterval()) {
            return driftLowConfidence;
        }
        driftLowConfidence = isJammerFilterEnabled() && isLowConfidence();
        logMessage("isDriftAndLowConfidenceStatus=" + driftLowConfidence);
        lastDriftCheckTime = now;
        return driftLowConfidence;
    }

    @Override
    public void setLocatePermissionStrategy(Config.LocatePermissonStrategy strategy) {
        logMessage("setLocatePermissonStrategy strategy=" + strategy + " isRunning=" + running);
        // The strategy can only change while stopped, and a null strategy is ignored.
        if (running) {
            return;
        }
        if (strategy != null) {
            Config.sPermissionStrategy = strategy;
        }
    }

    @Override
    public void setLogFile(File fileDir) {
        LogHelper.setLogDir(fileDir);
    }

    @Override
    public synchronized int startNavLocate(final DIDILocationListener listener, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return -1;
        }
        logMessage("LocManager::startNavLocate");
        // Kept in Config so stopNavLocate can remove the same listener later.
        Config.mNaviLocListener = listener;
        DIDIGpsStuckStatHelper.getInstance().start();
        // Set before enabling FLP, so a stopFlp call made during navigation leaves FLP on.
        navLocateStarted = true;
        setFlpEnabled(true);
        logSceneEvent("开启导航\n开启融合定位");

        // A fresh option per call, so the shared addListener option and its merged tag stay
        // untouched.
        DIDILocationUpdateOption didiLocationUpdateOption = createUpdateOption();
        didiLocationUpdateOption.setTag(tag);
        didiLocationUpdateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        didiLocationUpdateOption.setActive(true);
        return requestLocationUpdates(listener, didiLocationUpdateOption);
    }

    @Override
    public synchronized void stopNavLocate() {
        logMessage("LocManager::stopNavLocate");
        DIDIGpsStuckStatHelper.getInstance().stop();
        navLocateStarted = false;
        // FLP is turned off only if the all-scene flag is not also holding it.
        if (!flpStarted) {
            setFlpEnabled(false);
        } else {
            logMessage("LocManager::stopNavLocate::isStartFlp is true");
        }
        // removeListener captures the listener reference when called, so clearing Config on the
        // next line does not affect the posted removal.
        removeListener(Config.mNaviLocListener);
        Config.mNaviLocListener = null;
        if (flpconfig.FlpSceneConfig.isAllSceneEnabled()) {
            // Mode 1 is restored only when all-scene FLP is configured.
            FLPManager.getInstance().setMode(1);
        }

        // The reports run only when the navigation dispatcher exists and its thread is alive;
        // otherwise they are skipped.
        if (ThreadDispatcher.getNavDispatcher() != null && ThreadDispatcher.getNavDispatcher().isAlive()) {
            ThreadDispatcher.getNavDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    LocOutToNavOmegaUtils.reportSummary();
                    LocOutToNavOmegaUtils.reportDetail();
                }
            });
        }
    }

    @Override
    public void setTag(String str) {
        DIDILocationManagerImpl.tag = str;
    }

    @Override
    public void setLocateMode(Config.LocateMode locMode) {
        // Nothing changes unless the remote switch allows mode changes and the mode actually
        // differs.
        if (ApolloProxy.getInstance().isLocateModeSwitchEnabled()) {
            if (Config.getLocateMode() != locMode) {
                Config.setLocateMode(locMode);
                if (locMode == Config.LocateMode.SAVE_GPS_POWER) {
                    // The stack trace records which caller switched to the power-saving mode.
                    logMessage("set save GPS mode:\n" + Log.getStackTraceString(new Exception()));
                }
            }
        }
    }

    @Override
    public int getStatusFlags() {
        // Bitmask: 16 when sensors are disabled, 32 when location permission is missing, 64 when
        // locations are mocked; missing sensors and permission give 48.
        int allFlags = 0;
        if (!SensorMonitor.getInstance(appContext).isSensorEnabled()) {
            allFlags = allFlags | 16;
        }
        if (!Utils.isLocationPermissionGranted(appContext)) {
            allFlags = allFlags | 32;
        }
        if (Utils.isLocationMocked(appContext)) {
            allFlags = allFlags | 64;
        }
        return allFlags;
    }

    @Override
    public boolean isJammerFilterEnabled() {
        // Reads the static context, so it returns false if no instance was ever constructed.
        Context appContext = DIDILocationManagerImpl.appContext;
        if (appContext != null) {
            return FilterJammerLocationStrategyInterceptor.getInstance(appContext).isEnabled();
        }
        return false;
    }

    @Override
    public DIDILocation getLastLocation() {
        return LocationStorage.getInstance().getLastLocation();
    }

    @Override
    public boolean isLowConfidence() {
        return DIDILocationLowConfidenceHelper.getInstance().isLowConfidence();
    }

    @Override
    public int requestLocationUpdates(final DIDILocationListener listener, final DIDILocationUpdateOption option) {
        Utils.log("locMagrImpl requestLocationUpdates, " + listener + ", " + option);
        // do/while(false) lets the null checks break to the shared -1 return.
        do {
            // A null listener or option returns -1 without any callback.
            if (listener == null || option == null) {
                break;
            }
            // The caller's option object is changed in place: it is forced active, and super-high
            // frequency is lowered to high frequency unless the app is a driving-recorder app.
            if (!option.isActive()) {
                option.setActive(true);
            }
            if (option.getIntervalMode() == DIDILocationUpdateOption.IntervalMode.SUPER_HIGH_FREQUENCY) {
                if (!Utils.isDrivingRecorderApp(appContext)) {
                    option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
                }
            }
            // The tag check comes after those changes, so a rejected option is still changed;
            // error 202 is posted to the listener.
            if (TextUtils.isEmpty(option.getTag())) {
                final ErrInfo err = new ErrInfo(202);
                err.setMessage("业务模块没有被授权。");
                ThreadDispatcher.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLocationError(202, err);
                    }
                });
                return -1;
            }
            // A wrapper is made on the dispatcher thread; 0 means queued.
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    requestUpdatesInternal(listener, option);
                }
            });
            return 0;
        } while (false);
        return -1;
    }

    @Override
    public void setFlpMode(int mode) {
        // Ignored while running; only modes 0 and 1 are stored.
        if (running) {
            return;
        }
        if (mode == 1 || mode == 0) {
            Utils.setLocateType(mode);
        }
    }

    @Override
    @Deprecated
    public void setLegacyTag(String tag) {
        // noop
    }

    @Override
    public boolean isMockLocationEnabled() {
        return Utils.isLocationMocked(appContext);
    }

    @Override
    public void setMockLocation(boolean enabled) {
        mockLocationEnabled = enabled;
        if (enabled) {
            // The stack trace records which caller enabled mock locations.
            logMessage("enable mock location:\n" + Log.getStackTraceString(new Exception()));
        }
    }

    @Override
    public String getLocCenterInfo() {
        // Local copy so a concurrent stopLocService setting the field to null cannot cause a null
        // dereference between the check and the call.
        LocCenter locCenter = this.locCenter;
        if (locCenter != null) {
            return locCenter.getStatusInfo();
        }
        return "";
    }

    @Override
    public void setLocDriftEnabled(boolean enabled) {
        logMessage("enableLocDrift: " + enabled);
        locDriftEnabled = enabled;
    }

    @Override
    @Deprecated
    public void setDeprecatedObject(Object o) {
        return;
    }

    @Override
    public void setLogEnabled(boolean isEnabled) {
        // Logging can only be switched while stopped.
        if (running) {
            return;
        }
        Utils.setLogEnabled(isEnabled);
    }

    @Deprecated
    @Override
    public void setDeprecatedConfig(String rawConfig) {
        ApolloProxy.getInstance().setRawConfig(rawConfig);
    }

    @Override
    public void onAppStateChanged(AppStateMonitor.AppState state) {
        // Only the foreground transition does anything; background changes are ignored.
        if (state == AppStateMonitor.AppState.FOREGROUND) {
            Utils.onAppForeground();
            logMessage("onAppStateChanged to FOREGROUND, isLocationPermissionGranted:"
                    + Utils.isLocationPermissionGranted(appContext));
        }
    }

    @Override
    @Nullable
    public ReverseGeoResult getReverseGeoResult() {
        return LocationStorage.getInstance().getReverseGeoResult();
    }

    /**
     * Runs after every internal callback, so addListener registrations last for one result. The
     * removal of the internal listener is posted, and by then listeners is empty, so the guard in
     * removeListenerInternal lets it through.
     */
    public final void resetListenerStateOf() {
        listeners.clear();
        updateOption.setTag(null);
        removeListener(internalListener);
    }

    /**
     * Synchronized with the navigation start/stop methods; it always returns 0 and attaches the
     * wrapper to the existing or new LocCenter.
     */
    public final synchronized int startLocService(LocationListenerWrapper wrapper) {
        lastStartTime = System.currentTimeMillis();
        LogHelper.init(appContext);
        if (!locServiceStarted) {
            locstartup.LocStartupManager.getInstance().init(appContext);
            locServiceStarted = true;
        }
        // Restarts the business module torn down by the previous stopLocService.
        if (businessDestroyed) {
            DIDILocBusinessHelper.getInstance().init(appContext);
            DIDILocBusinessHelper.getInstance().startBusiness();
            businessDestroyed = false;
        }
        logMessage("LocManager # startLocService called, locListener hash " + wrapper.hashCode() + ", mIsInDegrade:" + inDegrade);
        logMessage("SDK VER : 4.0.2.81-honghu, BUILD : 202510291714, mIsInDegrade:" + inDegrade + ", app_version_code:" + AppVersionUtils.VersionHelper.getVersionCode(appContext));
        if (locCenter == null) {
            // firstLocCenter is true only for the first LocCenter this instance ever builds.
            locCenter = new LocCenter(appContext, firstLocCenter, inDegrade);
            firstLocCenter = false;
        }
        locCenter.attachWrapper(wrapper);
        running = true;
        logMessage("-startLocService- : success!");
        return 0;
    }

    public final void stopLocService() {
        // A second stop, or a stop before any start, returns early, so the business module is not
        // destroyed twice.
        if (!running && this.locCenter == null) {
            return;
        }
        LocCenter locCenter = this.locCenter;
        if (locCenter != null) {
            // Releases through a local copy before setting the field to null.
            locCenter.release();
        }
        this.locCenter = null;
        // Stopping also tears down the business module started in the constructor; the next
        // startLocService starts it again.
        DIDILocBusinessHelper.getInstance().destroy();
        businessDestroyed = true;

        // Flushes pending log output, then clears running, so the setters guarded by running work
        // again.
        LogHelper.flush();
        running = false;
    }

    public final void logMessage(String msg) {
        LogHelper.debug(msg);
        Utils.log(msg);
    }

    public final void notifyLocationError(int errno, ErrInfo msg) {
        // Local copy of the set; callbacks that call addListener or removeListener only post work,
        // so the set is not changed during the loop.
        HashSet<DIDILocationListener> listeners = this.listeners;
        if (listeners != null) {
            for (DIDILocationListener l : listeners) {
                l.onLocationError(errno, msg);
            }
        }
    }

    public final void notifyLocation(DIDILocation location) {
        HashSet<DIDILocationListener> listeners = this.listeners;
        if (listeners != null) {
            for (DIDILocationListener l : listeners) {
                l.onLocationChanged(location);
            }
        }
    }

    public final void logSceneEvent(String msg) {
    }

    public final void setFlpEnabled(boolean enabled) {
        logMessage("set useFlp:" + enabled);
        // Always logs, but changes Config only when the remote FLP switch is on and the value
        // differs.
        if (ApolloProxy.getInstance().isFlpSwitchOn()) {
            if (Config.isFlpEnabled() != enabled) {
                Config.setFlpEnabled(enabled);
            }
        }
    }

    public void refreshListeners() {
        // Posted, so collectWrappers is meant to run on the dispatcher thread; if that is not the
        // main thread it returns nothing and nothing is refreshed.
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // collectWrappers stops the service; the first re-requested wrapper restarts it
                // with a fresh LocCenter, and the others attach to it.
                for (LocationListenerWrapper wrapper : collectWrappers()) {
                    requestWrapperInternal(wrapper, "refresh");
                }
            }
        });
    }

    /**
     * 获取当前 LocCenter 服务中所有监听器的包装器。
     *
     * @return 包含所有监听器包装器的列表。
     */
    @MainThread
    public final List<LocationListenerWrapper> collectWrappers() {
        List<LocationListenerWrapper> wrappers = new ArrayList<LocationListenerWrapper>();
        // Off the main thread it returns an empty list and leaves the service running.
        if (!(ThreadDispatcher.getInstance().isMainThread())) {
            return wrappers;
        }
        if (running && locCenter != null) {
            // The shared listener set and merged tag are kept, so the internal listener's wrapper
            // is re-requested later with the same tag and addListener callers still get a result.
            wrappers.addAll(locCenter.getWrappers());
            // Stops after copying the wrappers out, since stopping releases LocCenter and drops
            // the field.
            stopLocService();
        }
        return wrappers;
    }

    /**
     * 移除指定的定位监听器。
     * 如果正在恢复，则从待恢复的监听器列表中移除；否则直接从当前定位服务中移除。
     *
     * @param listener 要移除的定位监听器。
     */
    @MainThread
    public final void removeListenerInternal(DIDILocationListener listener) {
        // During recovery only the first wrapper with the same listener (by identity) is removed;
        // the break also avoids changing the list while the loop is iterating it.
        if (recovering) {
            for (LocationListenerWrapper wrapper : pendingWrappers) {
                if (wrapper.getListener() == listener) {
                    pendingWrappers.remove(wrapper);
                    break;
                }
            }
        } else {
            if (running && locCenter != null) {
                // The internal listener stays registered while addListener callers still wait for
                // a result.
                if (listener == internalListener && listeners.size() > 0) {
                    return;
                }
                locCenter.removeListener(listener);
                // The service stops only when LocCenter has no listeners left and no addListener
                // caller is waiting; when not running, the call does nothing.
                if (locCenter.getListenerCount() == 0 && listeners.size() == 0) {
                    stopLocService();
                }
            }
        }
    }

    @MainThread
    public final void addListenerInternal(final DIDILocationListener listener, String tag) {
        listeners.add(listener);
        // Tags accumulate: a previous tag "a" plus a new tag "b" becomes "a|b"; once reset to
        // null, the next tag starts fresh.
        String previousTag = updateOption.getTag();
        if (!TextUtils.isEmpty(previousTag)) {
            tag = previousTag + "|" + tag;
        }
        updateOption.setTag(tag);
        // Each add re-requests the internal listener with the shared option, so the merged tag
        // reaches LocCenter.
        requestUpdatesInternal(internalListener, updateOption);
    }

    @MainThread
    public final void requestUpdatesInternal(@NonNull DIDILocationListener listener, @NonNull DIDILocationUpdateOption option) {
        // A new wrapper per request, labelled "normal" for the log.
        LocationListenerWrapper wrapper = new LocationListenerWrapper(listener, option);
        requestWrapperInternal(wrapper, "normal");
    }

    @MainThread
    public final void requestWrapperInternal(@NonNull LocationListenerWrapper wrapper, String refer) {
        // During recovery the wrapper waits in pendingWrappers until the delayed task replays it.
        if (recovering) {
            pendingWrappers.add(wrapper);
            return;
        }

        Utils.log("locMagrImpl requestLocationUpdatesInternal, refer: " + refer + ", isRunning:" + running + ",mLocCenter: " + locCenter + ", listeners: " + wrapper.getListener() + ", " + wrapper.getOption());
        if (running && locCenter != null) {
            DIDILocation last = LocationStorage.getInstance().getLastLocation();
            // Stored last location is replayed at once if valid and not older than LocCenter's
            // last info, or if LocCenter has none. Example: a stored time of 1000 with a center
            // timestamp of 900 is replayed; with 1100 it is not.
            if (last != null && last.isValid() && (locCenter.getLastLocationInfo() == null || locCenter.getLastLocationInfo().getTimestamp() <= last.getTime())) {
                wrapper.getListener().onLocationChanged(last);
            }
            locCenter.requestWrapper(wrapper);
        } else {
            // When stopped, the wrapper becomes the first one attached to a newly started
            // LocCenter.
            startLocService(wrapper);
        }
    }
}
