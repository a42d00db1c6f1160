package com.didichuxing.security.ocr;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BizHandler;

import callback.GlobalCallback;

/**
 * Stand-in for the OCR check SDK: its check handler.
 */
public class OcrHandler extends BizHandler {

    private static volatile GlobalCallback globalCallback;

    public static void registerCallback(GlobalCallback callback) {
        globalCallback = callback;
    }

    public OcrHandler(OneSdkParam param) {
        super(param);
    }
}
