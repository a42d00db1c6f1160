package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The location SDK's entry as its callers use it: a facade over the one location manager,
 * DIDILocationManagerImpl.
 */
public class DIDILocationManager {
    /**
     * volatile so that, with the double-checked lock below, other threads see a fully built
     * instance.
     */
    private static volatile DIDILocationManager instance;
    private final DIDILocationManagerImpl impl;
    /** Listeners that asked through this facade, so removeAllListeners can take them all back. */
    private final Set<DIDILocationListener> listeners = new CopyOnWriteArraySet<>();
    private volatile String appKey;
    private volatile String appSecret;
    private volatile String phone;

    private DIDILocationManager(DIDILocationManagerImpl impl) {
        this.impl = impl;
    }

    public static DIDILocationManager getInstance(Context context) {
        // The facade keeps the impl from the first call. Contexts passed in later calls do not
        // replace it.
        DIDILocationManagerImpl impl = DIDILocationManagerImpl.getInstance(context);
        if (instance == null) {
            synchronized (DIDILocationManager.class) {
                if (instance == null) {
                    instance = new DIDILocationManager(impl);
                }
            }
        }
        return instance;
    }

    /** The newest fix of the location service; null before the first. */
    public DIDILocation getLastLocation() {
        return impl.getLastLocation();
    }

    public DIDILocationUpdateOption getDefaultLocationUpdateOption() {
        return impl.createUpdateOption();
    }

    /** 0 when queued; -1 for a missing listener or option, or no tag (the listener then gets 202). */
    public int requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption option) {
        // Recorded before the impl is asked, even when the impl refuses the request. The set holds
        // each listener once.
        listeners.add(listener);
        return impl.requestLocationUpdates(listener, option);
    }

    /** One fix (or error) for the listener, asked with this tag. */
    public int requestLocationUpdateOnce(DIDILocationListener listener, String tag) {
        // One-time requests are not recorded in listeners, so removeAllListeners does not reach
        // them.
        return impl.addListener(listener, tag);
    }

    public void removeListener(DIDILocationListener listener) {
        listeners.remove(listener);
        impl.removeListener(listener);
    }

    private void removeAllListeners() {
        // The copy-on-write set iterates a snapshot, so removing each listener as the loop goes
        // does not disturb it.
        for (DIDILocationListener l : listeners) {
            removeListener(l);
        }
    }

    public boolean isRunning() {
        return impl.isRunning();
    }

    public String getVersion() {
        return impl.getVersion();
    }

    /** The build branch: the part of the version after "-". */
    public String getBuildBranch() {
        String version = impl.getVersion();
        // For example, "5.2.1-release" gives "release". With no "-", indexOf is -1 and the whole
        // version comes back.
        return version.substring(version.indexOf('-') + 1);
    }

    public String getBuildId() {
        return impl.getBuildId();
    }

    /** Sets the platform flag and the context before locating starts. */
    public void setLegacyFlag(boolean honghu, Context context) {
        DIDILocationManagerImpl.getInstance(context);
        impl.setLegacyFlag(honghu);
    }

    public void setLocateMode(Config.LocateMode mode) {
        impl.setLocateMode(mode);
    }

    public void saveVersion(String appVersion) {
        impl.saveVersion(appVersion);
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLocatePermissionStrategy(Config.LocatePermissonStrategy strategy) {
        impl.setLocatePermissionStrategy(strategy);
    }

    public void setLogEnabled(boolean enabled) {
        impl.setLogEnabled(enabled);
    }
}
