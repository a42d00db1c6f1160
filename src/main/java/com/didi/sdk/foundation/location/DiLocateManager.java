/*
 * Wraps one shared DIDILocationManager: it starts and stops its updates for the signed-in user,
 * fans its callbacks out to a set of registered listeners, and answers position queries. Each
 * incoming location first goes through overrideCoordinates, which swaps in coordinates from an
 * optional LocationProvider. It is then saved to DiLocateCache at a throttled rate before
 * dispatch. The locating flag together with the manager's own running state decides whether start,
 * stop, one-off requests and interval changes act. resolveLatLng falls back from the provider to
 * the last fix and then to the cached driver position.
 */
package com.didi.sdk.foundation.location;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.LocateApi;
import com.didi.sdk.business.api.SdkClock;
import com.didi.sdk.business.api.SdkConfig;
import com.didi.sdk.business.api.UserInfo;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.foundation.protobuf.CoordinateType;
import com.didi.sdk.foundation.protobuf.SourceType;
import com.didi.sdk.tools.utils.GeoUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages location updates and dispatches them to registered listeners.
 */
public final class DiLocateManager {
    /* Constant */
    public static final String TAG = "LocationService -> ";
    
    /**
     * Writes the message to the error log and also to the recorded log; log() sends every plain
     * message here too, with a null throwable.
     */
    public static void logError(String message, Throwable throwable) {
        AppLogger.getInstance().error(TAG, message, throwable);
        AppLogger.getInstance().record(TAG, message, throwable);
    }
    
    /**
     * 1 maps to BD_09 and 2 to GCJ_02; any other value, including 0 or an unknown code, yields
     * WGS_84.
     */
    public static CoordinateType toCoordinateType(@LocateApi.CoordinateTypeDef int coordinateTypeValue) {
        switch (coordinateTypeValue) {
            case 1:
                return CoordinateType.BD_09;
            case 2:
                return CoordinateType.GCJ_02;
            default:
                return CoordinateType.WGS_84;
        }
    }
    
    /* Public Interface */
    
    public static DiLocateManager getInstance() {
        // Holder idiom: INSTANCE is built the first time Singleton is touched, and JVM class
        // initialization runs the constructor once.
        return Singleton.INSTANCE;
    }
    
    /* Public Operation */
    
    public boolean isRunning() {
        // True as soon as startLocate sets locating, even before the SDK reports running, so a
        // second startLocate returns early.
        return locating || locationManager.isRunning();
    }
    
    @Nullable
    public DIDILocation getLastLocation() {
        // Provider coordinates, when valid, replace those of the SDK's last fix; null when the SDK
        // has no fix.
        return overrideCoordinates(locationManager.getLastLocation());
    }
    
    public void setLocationProvider(LocateApi.LocationProvider provider) {
        this.locationProvider = provider;
    }
    
    public final void addListener(@NonNull DIDILocationListener listener) {
        listeners.add(listener);
    }
    
    public CoordinateType getCoordinateType() {
        UserInfo user = UserSession.getInstance().getUser();
        // With no user, 2 is used, which toCoordinateType turns into GCJ_02.
        int userCoordinateType = user == null ? 2
                : user.getCoordinateTypeValue();
        return toCoordinateType(userCoordinateType);
    }
    
    public final void removeListener(@NonNull DIDILocationListener listener) {
        listeners.remove(listener);
    }
    
    @Nullable
    public final LocateApi.LatLng getProvidedLatLng() {
        LocateApi.LocationProvider provider = locationProvider;
        // The field is read once into a local, so a concurrent setLocationProvider(null) between
        // the check and the call cannot null out the provider used.
        return provider != null ? provider.get() : null;
    }
    
    public synchronized void stopLocate() {
        // No effect when neither the flag nor the SDK manager is running.
        if (isRunning()) {
            log("stopLocate");
            locating = false;
            // Detaches this class's own SDK listener, then clears every SDK listener by
            // reflection; the listeners set here is kept, so those listeners get events again
            // after the next startLocate.
            locationManager.removeListener(locationListener);
            removeAllListenersByHook();
        }
    }
    
    public final void removeAllListenersByHook() {
        Class<?> locationManagerClass = locationManager.getClass();
        try {
            // getDeclaredMethod only finds a method declared on the manager's runtime class
            // itself; any failure is logged and swallowed, and stopLocate still completes.
            Method removeAllListeners = locationManagerClass.getDeclaredMethod(
                    "removeAllListeners");
            removeAllListeners.setAccessible(true);
            removeAllListeners.invoke(this.locationManager);
        } catch (Exception ex) {
            logError("Failed to removeAllListenersByHook. ", ex);
        }
    }
    
    public final boolean isMockEnabled() {
        return false;
    }
    
    public void requestLocateOnce() {
        // Acts only while running and with a user; the single result reaches locationListener and
        // is dispatched like any other update.
        if (isRunning() && UserSession.getInstance().getUser() != null) {
            log("requestLocateOnce");
            String extraParams = UserSession.getInstance().getUser().getExtraParam();
            locationManager.requestLocationUpdateOnce(locationListener, extraParams);
        }
    }
    
    public DIDILocation getRawLastLocation() {
        // Unlike getLastLocation, no provider override is applied.
        return locationManager.getLastLocation();
    }
    
    public synchronized void setIntervalMode(DIDILocationUpdateOption.IntervalMode mode) {
        log("updateLocateFrequency: " + mode);
        // Stored before branching because startLocate reads it; if startLocate bails out for lack
        // of a user, the mode still applies at a later start.
        intervalMode = mode;
        if (!isRunning()) {
            startLocate();
        } else {
            // While running, the locate mode is reapplied and updates are requested again with a
            // fresh option carrying the new interval.
            locationManager.setLocateMode(SdkConfig.getInstance()
                    .getLocateOption());
            locationManager.requestLocationUpdates(locationListener, buildUpdateOption(intervalMode));
        }
    }
    
    @Nullable
    public LocateApi.LatLng resolveLatLng() {
        double finalLng = 0;
        double finalLat = 0;
        // A provider value is returned as is, without the validity check that overrideCoordinates
        // applies.
        LocateApi.LatLng latLng = getProvidedLatLng();
        if (latLng != null) {
            return latLng;
        }
        // Next the SDK's last fix is tried, then the driver position that cacheLocation saved.
        DIDILocation lastLocation = getLastLocation();
        if (lastLocation != null) {
            finalLng = lastLocation.getLongitude();
            finalLat = lastLocation.getLatitude();
        } else {
            DiLocateCache.LocalCachedLocation localCacheLatLng = DiLocateCache.getInstance()
                    .getDriverPosition();
            if (localCacheLatLng != null) {
                finalLng = localCacheLatLng.lng;
                finalLat = localCacheLatLng.lat;
            }
        }
        // Whichever source won, including the initial zeros when none did, must pass
        // GeoUtil.isValidLatLng or null is returned.
        if (GeoUtil.isValidLatLng(finalLat, finalLng)) {
            return new LocateApi.LatLng(finalLat, finalLng);
        }
        return null;
    }
    public synchronized void startLocate() {
        // Logs the caller's stack trace through a new Throwable on every call, even ones that
        // return early.
        log("startLocate method stack" + Log.getStackTraceString(new Throwable()));
        UserInfo user = UserSession.getInstance().getUser();
        // Without a user nothing starts and locating stays false.
        if (user == null) {
            return;
        }
        if (isRunning()) {
            return;
        }
        boolean honghu = user.getSourceType() == SourceType.SourceTypeHonghu;
        // Set before the SDK is configured so isRunning reports true for the rest of this call.
        locating = true;
        log("startLocate " + intervalMode + ", user_honghu: " + honghu);
        // All configuration below is applied before requestLocationUpdates, so the request starts
        // with these settings.
        locationManager.setLegacyFlag(honghu, AppContextHolder.getInstance()
                .getAppContext());
        locationManager.setLocateMode(SdkConfig.getInstance()
                .getLocateOption());
        locationManager.saveVersion(AppInfo.getInstance()
                .getVersionName());
        locationManager.setAppKey(user.getAppKey());
        locationManager.setAppSecret(user.getAppSecret());
        locationManager.setLocatePermissionStrategy(Config
                .LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED);
        locationManager.setPhone(SdkConfig.getInstance()
                .getPhone());

        // SDK logging is turned on only for debuggable builds and is never turned off here.
        if (AppInfo.getInstance().isDebuggable()) {
            locationManager.setLogEnabled(true);
        }
        locationManager.requestLocationUpdates(locationListener,
                buildUpdateOption(intervalMode));
    }
    
    /**
     * Replaces latitude and longitude of a copy of the location with the coordinates of the
     * location provider, when the provider is set and gives valid coordinates.
     *
     * @param location the location to override
     * @return the overridden copy, or the location as it is.
     */
    @Nullable
    public final DIDILocation overrideCoordinates(@Nullable DIDILocation location) {
        if (location == null) {
            return null;
        }
        LocateApi.LocationProvider provider = locationProvider;
        if (provider == null) {
            return location;
        }
        LocateApi.LatLng latLng = provider.get();
        // Missing or invalid provider coordinates leave the location untouched.
        if (latLng == null || !GeoUtil.isValidLatLng(latLng.latitude, latLng.longitude)) {
            return location;
        }
        DIDILocation copied = DIDILocation.copy(location);
        try {
            // Field names are looked up literally as declared in DIDILocation; any reflection
            // failure returns the argument and drops the partly changed copy.
            Field longitudeField = DIDILocation.class.getDeclaredField("longtitude");
            longitudeField.setAccessible(true);
            longitudeField.set(copied, latLng.longitude);
            Field latitudeField = DIDILocation.class.getDeclaredField("latitude");
            latitudeField.setAccessible(true);
            latitudeField.set(copied, latLng.latitude);
        } catch (Exception ex) {
            logError("Failed to modify location.", ex);
            return location;
        }
        return copied;
    }
    
    public final DIDILocationUpdateOption buildUpdateOption(DIDILocationUpdateOption.IntervalMode intervalMode) {
        DIDILocationUpdateOption updateOption = new DIDILocationUpdateOption();
        updateOption.setIntervalMode(intervalMode);
        UserInfo user = UserSession.getInstance().getUser();
        String extraParam = user == null ? null : user.getExtraParam();
        // The module key is set only when a user exists and the extra param is non-empty;
        // otherwise the option carries just the interval mode.
        if (user != null && !TextUtil.isEmpty(extraParam)) {
            updateOption.setModuleKey(extraParam);
        }
        return updateOption;
    }
    
    /* Private Constructor */
    
    private DiLocateManager() {
        // locationManager is already set here, because instance field initializers run before the
        // constructor body.
        AppLogger.getInstance().info(TAG, "定位模块创建 -> sdk版本：" + locationManager.getVersion()
                + ", 构建分支：" + locationManager.getBuildBranch()
                + ", 构建版本：" + locationManager.getBuildId());
        // Before the session is initialized, battery save on gives BATTERY_SAVE and off gives
        // MORE_BATTERY_SAVE; once it is initialized, on gives NORMAL instead.
        if (!UserSession.getInstance().isInitialized()) {
            intervalMode = SdkConfig.getInstance().getSwitches()
                    .isBatterySaveEnabled()
                    ? DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE
                    : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
            return;
        }
        intervalMode = SdkConfig.getInstance()
                            .getSwitches()
                            .isBatterySaveEnabled()
                    ? DIDILocationUpdateOption.IntervalMode.NORMAL
                    : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
    }
    
    /* Internal */
    
    public static final class Singleton {
        public static final DiLocateManager INSTANCE = new DiLocateManager();
        
        private Singleton() {
        }
    }
    
    /**
     * Set by startLocate before updates are requested and cleared by stopLocate.
     */
    public boolean locating = false;
    
    public final DIDILocationManager locationManager = DIDILocationManager.getInstance(
            AppContextHolder.getInstance().getAppContext());
    
    /**
     * This default is always overwritten by the constructor.
     */
    public DIDILocationUpdateOption.IntervalMode intervalMode = SdkConfig.getInstance().getSwitches()
            .isBatterySaveEnabled()
            ? DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE
            : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
    
    /**
     * A concurrent set: adding or removing during dispatch throws no
     * ConcurrentModificationException, and adding the same listener twice keeps a single entry.
     */
    public final Set<DIDILocationListener> listeners = Collections.newSetFromMap(
            new ConcurrentHashMap<DIDILocationListener, Boolean>());
    
    @Nullable
    public LocateApi.LocationProvider locationProvider;
    
    /**
     * The only listener this class registers with the SDK; it relays every callback to listeners.
     */
    public final DIDILocationListener locationListener = new DIDILocationListener() {
        public static final long MIN_CACHE_INTERVAL_MS = 300;
        
        // Starts at 0, so the first location is cached once the clock reads at least 300.
        public long lastCacheTime = 0;
        
        @Override
        public void onLocationChanged(@Nullable DIDILocation location) {
            // The override runs before logging, caching and dispatch, so the cache and listeners
            // see provider coordinates.
            location = overrideCoordinates(location);
            if (location != null) {
                log("onLocationChanged lat = " + location.getLatitude()
                        + ", lng = " + location.getLongitude()
                        + ", localTime = " + location.getLocalTime());
                cacheLocation(location);
                Iterator<DIDILocationListener> it = listeners.iterator();
                while (it.hasNext()) {
                    DIDILocationListener listener = it.next();
                    if (listener == null) {
                        it.remove();
                    } else {
                        listener.onLocationChanged(location);
                    }
                }
            } else {
                log("onLocationChanged loc err: location is null");
                // A null location is turned into an error with code 0 and ErrInfo(-1), which
                // reaches each listener's onLocationError.
                onLocationError(0, new ErrInfo(-1));
            }
        }
        
        @Override
        public void onLocationError(int error, @Nullable ErrInfo errInfo) {
            // For error 0 with an ErrInfo, the reason text is "0, " followed by its error number,
            // a comma and its message.
            String msg = error + ", ";
            if (errInfo != null) {
                msg += errInfo.getErrNo()
                        + ", " + errInfo.getMessage();
            }
            log("onLocationError loc err:" + error + " reason:" + msg);
            Iterator<DIDILocationListener> it = listeners.iterator();
            while (it.hasNext()) {
                DIDILocationListener listener = it.next();
                if (listener == null) {
                    it.remove();
                } else {
                    listener.onLocationError(error, errInfo);
                }
            }
        }
        
        @Override
        public void onStatusUpdate(String name, int status, String message) {
            log("onStatusUpdate: name=" + name + ", status=" + status + ", desc=" + message);
            Iterator<DIDILocationListener> it = listeners.iterator();
            while (it.hasNext()) {
                DIDILocationListener listener = it.next();
                if (listener == null) {
                    it.remove();
                } else {
                    listener.onStatusUpdate(name, status, message);
                }
            }
        }
        
        /**
         * Saves the location to the location cache, at most once per minimum interval.
         *
         * @param loc Location information.
         */
        public final void cacheLocation(DIDILocation loc) {
            if (shouldCache(loc)) {
                DiLocateCache.getInstance().saveDriverPosition(loc.getLatitude(),
                        loc.getLongitude());
            }
        }
        
        public final boolean shouldCache(DIDILocation location) {
            if (location == null) {
                return false;
            }
            long now = SdkClock.getInstance().getTimer().now();
            // With lastCacheTime 1000, now 1200 gives 200 < 300 and is skipped; now 1300 is cached
            // and becomes the new lastCacheTime.
            if (now - lastCacheTime < MIN_CACHE_INTERVAL_MS) {
                return false;
            }
            lastCacheTime = now;
            return true;
        }
        
    };
    
    public static void log(String msg) {
        logError(msg, null);
    }
}
