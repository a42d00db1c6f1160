/*
 * Forwards TTS listener registration to the host's TTS service, fetched through the supplier on
 * each call. While the supplier yields null, adding and removing listeners quietly do nothing.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService;

import kotlin.jvm.functions.Function0;

/** The host's TTS service, when it gives one. */
public class BizTtsServiceDelegate {
    /**
     * The supplier is invoked on each call rather than cached, so a service the supplier returns
     * later is still reached.
     */
    private final Function0<TtsService> service;

    public BizTtsServiceDelegate(Function0<TtsService> service) {
        this.service = service;
    }

    public void addTtsListener(TtsService.TtsListener listener) {
        TtsService s = service.invoke();
        if (s != null) {
            s.addTtsListener(listener);
        }
    }

    public void removeTtsListener(TtsService.TtsListener listener) {
        TtsService s = service.invoke();
        if (s != null) {
            s.removeTtsListener(listener);
        }
    }
}
