package com.didi.security.diaudio;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BizHandler;

/**
 * Stand-in for the audio check SDK: its check handler.
 */
public class AudioHandler extends BizHandler {

    public AudioHandler(OneSdkParam param) {
        super(param);
    }
}
