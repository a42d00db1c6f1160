package com.didichuxing.omega.sdk;

import com.didi.sdk.business.api.OmegaTracker;

import java.util.Map;

/**
 * Stand-in for the maker's analytics SDK (Omega): events go to the app's OmegaTracker, which logs
 * and records them.
 */
public final class Omega {
    private Omega() {
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        OmegaTracker.getInstance().trackEvent(eventId, attrs);
    }

    /** No advertising id on this device. */
    public static String getOAID() {
        return null;
    }

    /** The analytics install id; none without the maker's SDK. */
    public static String getOmegaId() {
        return "";
    }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(Event event) {
        trackEvent(event.id, event.attrs);
    }

    /** Tracks the event with the given probability (0..1). */
    public static void trackEventSampled(Event event, double sampling) {
        if (Math.random() < sampling) {
            trackEvent(event);
        }
    }

    /** An event being built: its id and attributes. */
    public static final class Event {
        final String id;
        final Map<String, Object> attrs = new java.util.LinkedHashMap<>();

        Event(String id) {
            this.id = id;
        }

        public void putAttr(String key, Object value) {
            attrs.put(key, value);
        }

        @Override
        public String toString() {
            return id + attrs;
        }
    }

    public static void trackEvent(com.didichuxing.omega.sdk.common.record.Event event) {
        OmegaTracker.getInstance().trackEvent(event.getEventId(), event.getAllAttrs());
    }
}
