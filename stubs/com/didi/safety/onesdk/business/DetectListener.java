package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

import org.json.JSONObject;

/**
 * Stand-in for the identity-check SDK (OneSdk): hears a detector's events and gives it the card
 * being captured.
 */
public interface DetectListener {
    void onDetectEvent(ye.DetectResult result, JSONObject data);

    GuideResponseResult.Card getCardConfig();
}
