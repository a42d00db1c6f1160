/*
 * Sends two sampled events: map_voiceassistant_error with a code and message, and
 * map_voiceassistant_status with the user, position, page id, permission flag and status.
 */
package com.didi.map.sdk.assistant.business;

import n8.Sampling;

/** Tracks the voice assistant's errors and where it was used. */
public final class AssistantReporter {
    private AssistantReporter() {
    }

    public static void reportError(int code, String message) {
        Sampling.newEvent("map_voiceassistant_error").addAttr("code", code).addAttr("msg", message).track();
    }

    /**
     * Each argument goes out under a short key, hasPermission as permission.
     */
    public static void reportLocation(String userId, double lat, double lng, int pageId, boolean hasPermission, int status) {
        Sampling.newEvent("map_voiceassistant_status").addAttr("uid", userId).addAttr("lat", lat).addAttr("lng", lng)
                .addAttr("page_id", pageId).addAttr("permission", hasPermission).addAttr("status", status).track();
    }
}
