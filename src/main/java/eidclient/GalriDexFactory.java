package eidclient;

import android.nfc.NfcAdapter;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

import callbacks.MapSettingCallbacks;

/**
 * Creates the eID card reader; it is ready when the device has an NFC adapter that is on.
 */
public final class GalriDexFactory {

    /** The device has no NFC adapter. */
    public static final int CODE_NO_NFC = 1;
    /** NFC is switched off. */
    public static final int CODE_NFC_OFF = 2;

    private GalriDexFactory() {
    }

    public static GalriDex create(EidlinkInitParams params, MapSettingCallbacks callback) {
        NfcAdapter adapter;
        try {
            // A failure to get the adapter counts as having no NFC.
            adapter = NfcAdapter.getDefaultAdapter(params.context);
        } catch (RuntimeException e) {
            adapter = null;
        }
        // A reader is returned even on failure; with no adapter, isReleased is true from the
        // start.
        GalriDex reader = new GalriDex(params, adapter);
        // Exactly one callback fires before create returns.
        if (adapter == null) {
            callback.onFailed(CODE_NO_NFC);
        } else if (!adapter.isEnabled()) {
            callback.onFailed(CODE_NFC_OFF);
        } else {
            callback.onSuccess();
        }
        return reader;
    }
}
