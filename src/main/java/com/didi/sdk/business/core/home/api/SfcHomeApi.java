package com.didi.sdk.business.core.home.api;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import model.AgreementState;
import titlebar.OnTitleBarHeightChangedListener;

/** What the carpool home pages share: the agreement to sign, and the title bar height they sit under. */
public final class SfcHomeApi {
    private static final SfcHomeApi INSTANCE = new SfcHomeApi();
    /**
     * LiveData keeps the last state, so a page that starts observing later still gets it at once.
     */
    private final MutableLiveData<AgreementState> agreementState = new MutableLiveData<>();
    private final List<OnTitleBarHeightChangedListener> listeners = new CopyOnWriteArrayList<>();

    private SfcHomeApi() {
    }

    public static SfcHomeApi instance() {
        return INSTANCE;
    }

    public LiveData<AgreementState> agreementState() {
        return agreementState;
    }

    /** Called on the main thread once the agreement state is known. */
    public void setAgreementState(AgreementState state) {
        // LiveData.setValue throws when called off the main thread.
        agreementState.setValue(state);
    }

    public void addListener(OnTitleBarHeightChangedListener listener) {
        // A listener added twice is still told only once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnTitleBarHeightChangedListener listener) {
        listeners.remove(listener);
    }

    /** Tells the pages the title bar's new height. */
    public void notifyTitleBarHeight(int height) {
        // Copy-on-write lets a listener remove itself during this loop; the loop keeps the list it
        // began with.
        for (OnTitleBarHeightChangedListener l : listeners) {
            l.onTitleBarHeightChanged(height);
        }
    }
}
