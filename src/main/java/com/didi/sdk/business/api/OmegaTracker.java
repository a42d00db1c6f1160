package com.didi.sdk.business.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's one event tracker, set up by n90.OmegaInitializer at the start. Each event, with the
 * global params that go with every event, goes to the Android log and into a short in-memory record (the newest
 * {@link #MAX_RECORDS}), which {@link #getRecordedEvents()} hands out. The Omega SDK stand-in
 * hands its events here too.
 */
public final class OmegaTracker {
    private static final String TAG = "OmegaTracker";
    static final int MAX_RECORDS = 200;
    private static final OmegaTracker INSTANCE = new OmegaTracker();

    /**
     * Guarded by its own monitor: every access is inside synchronized (records).
     */
    private final List<Event> records = new ArrayList<>();
    /**
     * Concurrent, so events can copy the params while setGlobalParam runs. A null key or value
     * throws NullPointerException.
     */
    private final Map<String, Object> globalParams = new ConcurrentHashMap<>();
    private volatile OmegaConfig config;

    /** One tracked event: its id, its attributes and the global params it was reported with. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> attrs;
        public final Map<String, Object> globals;

        Event(String id, Map<String, ?> attrs, Map<String, Object> globals) {
            this.id = id;
            // Copies are taken at report time, so later changes to the caller's map or the global
            // params do not alter a recorded event. Null attrs become an empty map.
            this.attrs = attrs == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(attrs));
            this.globals = Collections.unmodifiableMap(new LinkedHashMap<>(globals));
        }
    }

    private OmegaTracker() {
    }

    public static OmegaTracker getInstance() {
        return INSTANCE;
    }

    public static OmegaTracker instance() {
        return INSTANCE;
    }

    public void init(OmegaConfig config) {
        this.config = config;
    }

    public OmegaConfig getConfig() {
        return config;
    }

    public void setGlobalParam(String key, Object value) {
        globalParams.put(key, value);
    }

    /** The id the events are reported under: the virtual package name, null before init. */
    public String getTrackerAppId() {
        OmegaConfig c = config;
        // Config is read once into c, so the null check and the call see the same config.
        return c == null || c.appProvider == null ? null : c.appProvider.virtualPackageName();
    }

    public void trackEvent(String eventId, Map<String, ?> attrs) {
        // Events with a null or empty id are dropped: neither recorded nor logged.
        if (eventId == null || eventId.isEmpty()) {
            return;
        }
        Event event = new Event(eventId, attrs, globalParams);
        synchronized (records) {
            records.add(event);
            // Keeps at most MAX_RECORDS. With 200 held, the 201st event pushes out the oldest.
            if (records.size() > MAX_RECORDS) {
                records.remove(0);
            }
        }
        Log.d(TAG, eventId + " " + event.attrs + " " + event.globals);
    }

    public void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    public void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        // A new map, so the caller's attrs are left unchanged. A non-empty label overwrites any
        // "label" key in attrs.
        Map<String, Object> all = new HashMap<>();
        if (attrs != null) {
            all.putAll(attrs);
        }
        if (label != null && !label.isEmpty()) {
            all.put("label", label);
        }
        trackEvent(eventId, all);
    }

    public void trackEventWithAttrs(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, attrs);
    }

    public void track(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, attrs);
    }

    public void doTrack(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, attrs);
    }

    public void trackEventNoParams(String eventId) {
        trackEvent(eventId, null);
    }

    public void trackSimpleEvent(String eventId) {
        trackEvent(eventId, null);
    }

    /** Reports an error as an event named by its source, with the error's text. */
    public void trackError(String source, Throwable error) {
        // The whole stack trace becomes the "error" attribute under the event id source. A null or
        // empty source drops the event.
        trackError(source, Log.getStackTraceString(error));
    }

    public void trackError(String source, String message) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("error", message);
        trackEvent(source, attrs);
    }

    /** The recorded events, oldest first. */
    public List<Event> getRecordedEvents() {
        synchronized (records) {
            // Returns a copy, so callers iterate without the lock and later events do not appear
            // in it.
            return new ArrayList<>(records);
        }
    }

    public void clearRecordedEvents() {
        synchronized (records) {
            records.clear();
        }
    }
}
