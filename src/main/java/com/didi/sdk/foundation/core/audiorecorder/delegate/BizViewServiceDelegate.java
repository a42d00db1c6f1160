/*
 * Passes toast and mic-permission UI requests to the host's view service, fetched through the
 * supplier on every call. When the supplier yields null, showToast does nothing and each dialog or
 * float-card getter returns null, so callers must cope with a null BizDialog or View. The five
 * dialog methods differ only in which host method they reach; each passes page, scene and the
 * settings runnable through unchanged.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog;

import kotlin.jvm.functions.Function0;

/** The host's dialogs and toasts; nothing is shown while the host gives none. */
public class BizViewServiceDelegate {
    /**
     * Re-invoked on each call and never stored, so the host may supply or withdraw its service at
     * any time.
     */
    private final Function0<BizViewService> service;

    public BizViewServiceDelegate(Function0<BizViewService> service) {
        this.service = service;
    }

    public void showToast(String text) {
        BizViewService s = service.invoke();
        if (s != null) {
            s.showToast(text);
        }
    }

    /**
     * Returns null when there is no host service; the caller then has no dialog to dismiss.
     */
    public BizDialog showDefaultMicPermissionDialog(FragmentActivity page, int scene, Runnable goSettings) {
        BizViewService s = service.invoke();
        return s == null ? null : s.showDefaultMicPermissionDialog(page, scene, goSettings);
    }

    public BizDialog showBeforeOnlineMicPermissionDialog(FragmentActivity page, int scene, Runnable goSettings) {
        BizViewService s = service.invoke();
        return s == null ? null : s.showBeforeOnlineMicPermissionDialog(page, scene, goSettings);
    }

    public BizDialog showListeningMicPermissionDialog(FragmentActivity page, int scene, Runnable goSettings) {
        BizViewService s = service.invoke();
        return s == null ? null : s.showListeningMicPermissionDialog(page, scene, goSettings);
    }

    public BizDialog showOrderServingMicPermissionDialog(FragmentActivity page, int scene, Runnable goSettings) {
        BizViewService s = service.invoke();
        return s == null ? null : s.showOrderServingMicPermissionDialog(page, scene, goSettings);
    }

    public BizDialog showAiAssistantMicPermissionDialog(FragmentActivity page, int scene, Runnable goSettings) {
        BizViewService s = service.invoke();
        return s == null ? null : s.showAiAssistantMicPermissionDialog(page, scene, goSettings);
    }

    /**
     * Null either when there is no host service or when the host itself returns no view.
     */
    public View getPermissionFloatCardView(FragmentActivity page) {
        BizViewService s = service.invoke();
        return s == null ? null : s.getPermissionFloatCardView(page);
    }
}
