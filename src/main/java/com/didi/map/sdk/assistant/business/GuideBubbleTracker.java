/*
 * Sends show and click events for the guide bubble through one private helper, so both carry the
 * same four attributes and differ only in event name.
 */
package com.didi.map.sdk.assistant.business;

import java.util.HashMap;
import java.util.Map;

import n8.Sampling;

/** Tracks the voice-assistant guide bubble in navigation: shown and clicked, with where and for whom. */
public final class GuideBubbleTracker {
    public static final String EVENT_SHOW = "map_voiceassistant_guide_bubble_sw";
    public static final String EVENT_CLICK = "map_voiceassistant_guide_bubble_ck";

    private GuideBubbleTracker() {
    }

    public static void trackShow(double lat, double lng, String userId, String endPoiId) {
        track(EVENT_SHOW, lat, lng, userId, endPoiId);
    }

    public static void trackClick(double lat, double lng, String userId, String endPoiId) {
        track(EVENT_CLICK, lat, lng, userId, endPoiId);
    }

    /**
     * Builds a fresh attribute map on each call, so no state is shared between events.
     */
    private static void track(String event, double lat, double lng, String userId, String endPoiId) {
        // A HashMap accepts null values, so a missing userId or endPoiId is still put under its
        // key.
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("lat", lat);
        attrs.put("lng", lng);
        attrs.put("uid", userId);
        attrs.put("end_poi_id", endPoiId);
        Sampling.newEvent(event).addAttrs(attrs).track();
    }
}
