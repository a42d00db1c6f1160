package com.didichuxing.security.packeid;

import org.json.JSONObject;

import eid.EidSdkParam;
import error.ErrorCode;

/**
 * Stand-in for the eID (NFC identity card) SDK: there is no NFC reader here, so every check ends
 * NFC_UNAVAILABLE.
 */
public final class EidLauncher {

    public interface Callback {
        void onResult(ErrorCode errorCode, JSONObject result);
    }

    private EidLauncher() {
    }

    public static void start(EidSdkParam param, Callback callback) {
        callback.onResult(ErrorCode.NFC_UNAVAILABLE, null);
    }
}
