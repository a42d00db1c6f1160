/*
 * Forwards each TtsLogBase log call to the listener registered on the TtsLogProxy singleton, and
 * drops the call when none is registered.
 */
package com.didi.speechsynthesizer.publicutility;

import ttslog.TtsLogBase;

public class TtsLogImpl extends TtsLogBase {
    @Override
    public void logMsg(String tag, String msg) {
        new StringBuilder().append("tag:").append(tag).append(",msg:").append(msg);

        if (TtsLogProxy.getInstance().getLogProxy() != null) {
            TtsLogProxy.getInstance().getLogProxy().onLog(tag, msg);
        }
    }
}
