package com.didi.safety.onesdk.business;

import android.util.Log;

import com.didi.safety.onesdk.business.model.RandomPositionParam;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the identity-check SDK (OneSdk): the check flow's event reports, written to
 * Android's log with the flow's ids.
 */
public class BuryPoint {

    private static final String TAG = "BuryPoint";

    public final String oneId;
    public final String token;
    public final int bizCode;
    public final List<?> cardArray;

    public final String collectCard;
    public final String pageId;

    public BuryPoint(Builder builder) {
        collectCard = builder.collectCard;
        pageId = builder.pageId;
        oneId = builder.oneId;
        token = builder.token;
        bizCode = builder.bizCode;
        cardArray = builder.cardArray;
    }

    public void report(int code, String message) {
        Log.i(TAG, oneId + " report " + code + " " + message);
    }

    public void reportExitTrace(String trace) {
        Log.i(TAG, oneId + " exit trace " + trace);
    }

    public void reportFailCode(int code) {
        Log.i(TAG, oneId + " fail " + code);
    }

    public void reportTokenError(String message) {
        Log.i(TAG, oneId + " token error " + message);
    }

    public void trackDetectResult(int errorCode, String errorMsg, int detectType, long beginMillis, long endMillis,
                                  RandomPositionParam position, Map<String, Integer> counts, String recStatus,
                                  int fallbackCode, int noFace, int multipleFaces, int recovered) {
        Log.i(TAG, oneId + " detect " + detectType + " " + recStatus + " " + errorCode + " " + errorMsg + " "
                + (endMillis - beginMillis) + "ms " + counts + " fallback=" + fallbackCode + " recovered=" + recovered);
    }

    /** A guide-page event, with the card and page it happened on. */
    private void track(String event, Object... values) {
        Log.i(TAG, oneId + " " + pageId + " " + collectCard + " " + event + " " + java.util.Arrays.toString(values));
    }

    public void trackApi(String apiName, int code, String message, long startTime, long endTime, String url) {
        track("api " + apiName, code, message, endTime - startTime, url);
    }

    public void trackGuideShow() {
        track("guide_show");
    }

    public void trackAlbumEntryShow(int voiceState) {
        track("album_entry_show", voiceState);
    }

    public void trackAlbumClick(int voiceState, int count) {
        track("album_click", voiceState, count);
    }

    public void trackAlbumResult(int voiceState, int code) {
        track("album_result", voiceState, code);
    }

    public void trackImageLoadError(String info) {
        track("image_load_error", info);
    }

    public void trackImageInvalid() {
        track("image_invalid");
    }

    public void trackBackClick() {
        track("back_click");
    }

    public void trackLinkClick(int voiceState) {
        track("link_click", voiceState);
    }

    public void trackStartClick(int voiceState) {
        track("start_click", voiceState);
    }

    public void trackVoiceSwitchClick() {
        track("voice_switch_click");
    }

    public void trackPermissionResult(int code, String alert) {
        track("permission_result", code, alert);
    }

    public void trackResult(int code) {
        track("result", code);
    }

    public void trackExit(int code) {
        track("exit", code);
    }

    public static class Builder {
        public String oneId;
        public String token;
        public int bizCode;
        public List<?> cardArray;
        public String collectCard;
        public int algo;
        public int alivePlan;
        public String pageId;
        public boolean isRealTimeUpload;
    }
}
