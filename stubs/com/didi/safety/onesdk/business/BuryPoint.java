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

    public BuryPoint(Builder builder) {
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

    public static class Builder {
        public String oneId;
        public String token;
        public int bizCode;
        public List<?> cardArray;
    }
}
