/*
 * Keeps the app's current city id in a lazily created singleton, backed by a config store and
 * refreshed from location fixes. Activity starts and session activation use shouldLocate to decide
 * whether to request a location. The location listener then schedules startLocate, which hands the
 * resolve to LocationFlavor with the remaining retry budget. Results come back through
 * onCityIdResolved or onCityIdFailed, which answer the current and queued callbacks and clear the
 * requesting flag. updateCityInfo sets the in-memory id, notifies listeners when it changes and
 * persists every field on an IO thread.
 */
package com.didi.sdk.foundation.location;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.BusinessRuntime;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.SessionProvider;
import com.didi.sdk.business.api.SessionApi;
import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;
import com.didi.sdk.business.api.StorageService;
import com.didi.sdk.business.api.Storage;
import com.didi.sdk.business.api.LocationSettings;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

public final class CityIdUtil
        implements LocationApi.CityIdCallback, SessionApi.Session.StateListener, LocationFlavor.RetryCallback {

    public static volatile CityIdUtil instance;

    /**
     * Double-checked locking on the volatile field, so only one instance is built. The constructor
     * registers lifecycle callbacks, so the first call needs AppContextHolder to already hold the
     * Application.
     */
    public static CityIdUtil getInstance() {
        if (instance == null) {
            synchronized (CityIdUtil.class) {
                if (instance == null) {
                    instance = new CityIdUtil();
                }
            }
        }
        return instance;
    }

    // 上次成功反解城市id的时间
    public long lastLocateTime = 0;
    /**
     * "0" is the sentinel for an unknown id: getCityId replaces it from the store, and callers get
     * "" instead.
     */
    public volatile String cityId = "0";
    public final LocationListener locationListener = new LocationListener();
    /**
     * Retry budget, reset from config and decremented by each startLocate that actually begins a
     * resolve. The listener only starts another resolve while it is still zero or more.
     */
    public volatile int retryCount = 0;
    public boolean autoLocate = true;
    public boolean locating = false;
    /**
     * The most recent requester; earlier ones that have not been answered yet wait in
     * waitingCallbacks.
     */
    public LocationApi.CityIdCallback callback = null;
    private final List<LocationApi.CityIdCallback> waitingCallbacks = new ArrayList<>();
    public boolean requesting = false;
    /**
     * Backed by a concurrent map, so notifyListeners can iterate while other threads add or remove
     * listeners.
     */
    public final Set<LocationApi.CityIdListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public final Storage.ConfigStore store = StorageService.getInstance().getConfigStore("city_id_config");
    public static final String newCityIdKey = "new_city_id";
    public static final String defaultCityId = "0";
    public static final String countryKey = "location_country";
    public static final String cityNameKey = "city_name";
    public static final String countyIdKey = "location_countyid";
    public static final String countyNameKey = "location_county_name";
    public static final String districtCodeKey = "district_code";

    private CityIdUtil() {
        registerLifecycle(AppContextHolder.getInstance().getApplication());
    }

    public class LocationListener extends LocationApi.BaseLocationListener {

        @Override
        public void onLocationUpdate(LocationApi.LocationResult location) {
            AppLogger.get().info("获取到经纬度，开始反解城市id");
            // 自动定位 或 手动定位中且可重试
            if (autoLocate || (locating && retryCount >= 0)) {
                // Cleared so that the first fix after a reset triggers one resolve; later fixes
                // trigger one only through the locating-and-retry branch.
                autoLocate = false;
                // Posted rather than called directly; startLocate ignores the call while a resolve
                // is still in flight.
                Schedulers.post(CityIdUtil.this::startLocate);
            }
        }
    }

    @Override
    public void onCityIdResolved(@NonNull String cityId) {
        // 成功反解之后
        lastLocateTime = BusinessRuntime.getInstance().getClock().currentTime();
        // Nulled after use, so each request is answered once.
        if (callback != null) {
            callback.onCityIdResolved(cityId);
            callback = null;
        }
        // takeWaitingCallbacks copies and empties the queue before any callback runs, so a
        // callback that calls requestCityId queues into a fresh list rather than the one being
        // iterated.
        for (LocationApi.CityIdCallback waiting : takeWaitingCallbacks()) {
            waiting.onCityIdResolved(cityId);
        }
        // Only after this reset can the next startLocate begin a new resolve.
        requesting = false;
    }

    @Override
    public void onLocatingChanged(boolean locating) {
        this.locating = locating;
    }

    @Override
    public void onStateChanged(boolean active) {
        // Same reset-and-request sequence as in onActivityStarted, run when the session becomes
        // active.
        if (active && shouldLocate()) {
            locating = false;
            autoLocate = true;
            retryCount = getConfigRetryCount();
            LocationService.getInstance().requestLocation(locationListener);
        }
    }

    @Override
    public void onCityIdFailed() {
        // 反解城市id失败
        if (callback != null) {
            callback.onCityIdFailed();
            callback = null;
        }
        for (LocationApi.CityIdCallback waiting : takeWaitingCallbacks()) {
            waiting.onCityIdFailed();
        }
        requesting = false;
    }

    public void requestCityId(LocationApi.CityIdCallback callback) {
        final String id = getCityId();
        // A known id is answered at once without starting a locate.
        if (!TextUtil.isEmpty(id) && !id.equals(defaultCityId)) {
            callback.onCityIdResolved(id);
            return;
        }
        // A second request made before the first one finishes keeps the earlier callback waiting,
        // so every caller is answered when the resolve finishes.
        if (this.callback != null) {
            // Before queuing, this.callback is non-null only while an earlier request is still
            // unanswered.
            waitingCallbacks.add(this.callback);
        }
        this.callback = callback;
        // If a resolve is already running, this call does nothing and the new callback is answered
        // when that resolve ends.
        startLocate();
    }

    private List<LocationApi.CityIdCallback> takeWaitingCallbacks() {
        List<LocationApi.CityIdCallback> taken = new ArrayList<>(waitingCallbacks);
        waitingCallbacks.clear();
        return taken;
    }

    public final void startLocate() {
        if (!requesting) {
            requesting = true;
            // This object is both the CityIdCallback and the RetryCallback. Example: with a budget
            // of 1, it passes 1 and the budget becomes 0, so one more fix can retry; that retry
            // passes 0 and leaves -1, which stops further retries.
            LocationFlavor.resolveCityId(this, this, retryCount);
            retryCount-- ;
        }
    }

    /**
     * False whenever the session is inactive, whatever the age of the id.
     */
    public final boolean shouldLocate() {
        if (!SessionProvider.getInstance().getSession().isActive()) {
            return false;
        }
        // Example: with the default 20-minute interval and lastLocateTime still 0, the elapsed
        // time is far past the threshold, so the first check returns true. getCityId returns ""
        // for the sentinel, so an unknown id also forces a locate.
        long threshold = getConfigIntervalMs();
        // 超过定位刷新间隔或者城市id为空
        return TimeUtil.now() - lastLocateTime >= threshold
                || TextUtils.isEmpty(getCityId());
    }

    public final long getConfigIntervalMs() {
        LocationSettings cfg = LocationService.getInstance().getSettings();
        if (cfg != null
                && cfg.getStrategy() != null
                && cfg.getStrategy().getCityIdStrategy() != null) {
            return cfg.getStrategy().getCityIdStrategy().getRefreshInterval();
        }
        // Default 1,200,000 ms, i.e. 20 minutes, when no strategy is configured.
        return 1000*60*20;
    }

    public final int getConfigRetryCount() {
        LocationSettings cfg = LocationService.getInstance().getSettings();
        if (cfg != null
                && cfg.getStrategy() != null
                && cfg.getStrategy().getCityIdStrategy() != null) {
            return cfg.getStrategy().getCityIdStrategy().getRetryCount();
        }
        // With 0, startLocate passes 0 and leaves -1, so only the first resolve runs and no retry
        // follows.
        return 0;
    }

    public final void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (shouldLocate()) {
                    locating = false;
                    autoLocate = true;
                    retryCount = getConfigRetryCount();
                    LocationService.getInstance().requestLocation(locationListener);
                } else {
                    // When no locate is needed now, the singleton subscribes to session state so
                    // that a later activation can start one.
                    SessionProvider.getInstance().getSession().addStateListener(CityIdUtil.getInstance());
                }
            }
        });
    }

    public void addLocationListener(LocationApi.CityIdListener listener) {
        final String cityId = getCityId();

        // Replays the known id to the new listener before adding it, so it does not wait for the
        // next change.
        if (!TextUtil.isEmpty(cityId)) {
            listener.onCityIdChanged(cityId);
        }
        listeners.add(listener);
    }

    public void removeLocationListener(LocationApi.CityIdListener listener) {
        listeners.remove(listener);
    }

    public void updateCityInfo(@Nullable final String country, @NonNull final String cityId, @Nullable final String cityName, @Nullable final String countyId, @Nullable final String countyName, @Nullable final String districtCode) {
        // getCityId maps the sentinel to "", so the first real id always notifies. Listeners run
        // before the field is assigned, so they still read the old id through getCityId.
        if (!TextUtil.isEqual(cityId, getCityId())) {
            notifyListeners(cityId);
        }
        this.cityId = cityId;
        // Persisting happens asynchronously, while the in-memory field is updated at once and
        // serves reads until the store catches up.
        Schedulers.runOnIo(() -> saveCityInfo(country, cityId, cityName, countyId, countyName, districtCode));
    }

    @Deprecated
    public String getCountry() {
        return store.getString(countryKey, "");
    }

    public String getCityId() {
        // The store is read only while the field still holds the sentinel; after that the field
        // wins.
        if (TextUtil.isEqual(cityId, defaultCityId)) {
            cityId = store.getString(newCityIdKey, defaultCityId);
        }
        // Never returns "0"; an unknown id comes back as "".
        return (TextUtil.isEmpty(cityId) || cityId.equals(defaultCityId)) ? "" : cityId;
    }

    public String getCityName() {
        return store.getString(cityNameKey, "");
    }

    public String getCountyId() {
        return store.getString(countyIdKey, "");
    }

    public String getCountyName() {
        return store.getString(countyNameKey, "");
    }

    public String getDistrictCode() {
        return store.getString(districtCodeKey, "");
    }

    public final void notifyListeners(@NonNull String cityId) {
        for (LocationApi.CityIdListener listener : listeners) {
            listener.onCityIdChanged(cityId);
        }
    }

    public final void saveCityInfo(String country, String cityId, String cityName, String countyId, String countyName, String districtCode) {
        store.putValue(countryKey, country);
        store.putValue(newCityIdKey, cityId);
        store.putValue(cityNameKey, cityName);
        store.putValue(countyIdKey, countyId);
        store.putValue(countyNameKey, countyName);
        store.putValue(districtCodeKey, districtCode);
        // All six keys are written before a single save call; null values are handed to putValue
        // unchanged.
        store.save(null);
    }
}
