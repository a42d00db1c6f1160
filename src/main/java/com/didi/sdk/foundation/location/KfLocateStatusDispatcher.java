/*
 * Fans locate start and stop events out to two groups of LocateStatusListener: ones added at
 * runtime through addListener and ones loaded through ServiceRegistry.load when the dispatcher is
 * created. start and stop both go through notifyListeners, which calls the runtime group first and
 * the loaded group second.
 */
package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.LocateApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import services.ServiceRegistry;

/**
 * The dispatcher for location start and stop event
 */
class KfLocateStatusDispatcher {
    public static final String TAG = "KfLocateStatusDispatcher";
    
    /* Construction */
    
    public KfLocateStatusDispatcher() {
        // staticListeners is already filled here because field initializers run first; the loop
        // only logs each class name.
        for (LocateApi.LocateStatusListener listener : staticListeners) {
            AppLogger.getInstance().debug(TAG, "添加定位启停监听（静态注册）：" + listener.getClass().getName());
        }
    }
    
    /* Locate Operation */
    
    public void start() {
        // The flag means stopped, so start passes false.
        notifyListeners(false);
    }
    
    public void stop() {
        notifyListeners(true);
    }
    
    /* Listener Related */
    
    public void addListener(LocateApi.LocateStatusListener listener) {
        AppLogger.getInstance().debug(TAG, "添加定位启停监听（动态注册）：" + listener.getClass().getName());
        dynamicListeners.add(listener);
    }
    
    public void removeListener(LocateApi.LocateStatusListener listener) {
        AppLogger.getInstance().debug(TAG, "移除定位启停监听（动态注册）：" + listener.getClass().getName());
        dynamicListeners.remove(listener);
    }
    
    /* Dispatch */
    
    public final void notifyListeners(boolean stopped) {
        // Iterates over a copy, so listeners added or removed during a callback do not change the
        // current round.
        List<LocateApi.LocateStatusListener> listeners = new ArrayList<>(dynamicListeners);
        for (LocateApi.LocateStatusListener listener : listeners) {
            if (stopped) {
                listener.onLocateStop();
            } else {
                listener.onLocateStart();
            }
        }
        // The loaded group is iterated directly and after every runtime listener.
        for (LocateApi.LocateStatusListener observer : staticListeners) {
            if (stopped) {
                observer.onLocateStop();
            } else {
                observer.onLocateStart();
            }
        }
    }
    
    /* Internal */
    
    public final Set<LocateApi.LocateStatusListener> dynamicListeners = Collections.newSetFromMap(
            new ConcurrentHashMap<LocateApi.LocateStatusListener, Boolean>());
    
    /**
     * Loaded once for each dispatcher instance; it cannot be changed through addListener or
     * removeListener.
     */
    public final ServiceRegistry<LocateApi.LocateStatusListener> staticListeners = ServiceRegistry.load(
            LocateApi.LocateStatusListener.class);
}
