package com.didi.sdk.business.core.home.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The home page's entry: a refresh asks every registered home view to reload its data. */
public final class HomeApi {
    /** A home part that reloads on refresh. */
    public interface RefreshListener {
        void onRefresh();
    }

    private static final HomeApi INSTANCE = new HomeApi();
    /**
     * Copy-on-write lets a listener remove itself inside onRefresh(); the running loop keeps the
     * old list.
     */
    private final List<RefreshListener> listeners = new CopyOnWriteArrayList<>();

    private HomeApi() {
    }

    public static HomeApi getInstance() {
        return INSTANCE;
    }

    public void addRefreshListener(RefreshListener listener) {
        // Adding the same listener twice keeps one entry; null is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeRefreshListener(RefreshListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs on the caller's thread, in order of registration.
     */
    public void refresh() {
        for (RefreshListener listener : listeners) {
            listener.onRefresh();
        }
    }
}
