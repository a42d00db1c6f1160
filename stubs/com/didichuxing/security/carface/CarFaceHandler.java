package com.didichuxing.security.carface;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BizHandler;

/**
 * Stand-in for the car-face check SDK: its check handler.
 */
public class CarFaceHandler extends BizHandler {

    public CarFaceHandler(OneSdkParam param) {
        super(param);
    }
}
