package com.didi.sdk.business.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event tracker. Events go to the Android log and into a short in-memory record (the
 * newest {@link #MAX_RECORDS}), which {@link #getRecordedEvents()} hands out.
 */
public final class OmegaTracker {
    private static final String TAG = "OmegaTracker";
    static final int MAX_RECORDS = 200;
    private static final OmegaTracker INSTANCE = new OmegaTracker();

    private final List<Event> records = new ArrayList<>();

    /** One tracked event: its id and its attributes. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> attrs;

        Event(String id, Map<String, ?> attrs) {
            this.id = id;
            this.attrs = attrs == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(attrs));
        }
    }

    private OmegaTracker() {
    }

    public static OmegaTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, Map<String, ?> attrs) {
        if (eventId == null || eventId.isEmpty()) {
            return;
        }
        Event event = new Event(eventId, attrs);
        synchronized (records) {
            records.add(event);
            if (records.size() > MAX_RECORDS) {
                records.remove(0);
            }
        }
        Log.d(TAG, eventId + " " + event.attrs);
    }

    public void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    public void trackEventWithAttrs(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, attrs);
    }

    public void track(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, attrs);
    }

    public void trackEventNoParams(String eventId) {
        trackEvent(eventId, null);
    }

    public void trackSimpleEvent(String eventId) {
        trackEvent(eventId, null);
    }

    /** The recorded events, oldest first. */
    public List<Event> getRecordedEvents() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    public void clearRecordedEvents() {
        synchronized (records) {
            records.clear();
        }
    }
}
