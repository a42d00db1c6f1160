package com.didi.security.diface.bioassay;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BizHandler;

/**
 * Stand-in for the face check SDK: its check handler.
 */
public class FaceHandler extends BizHandler {

    public FaceHandler(OneSdkParam param) {
        super(param);
    }
}
