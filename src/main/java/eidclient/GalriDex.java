/*
 * Holds the init params and the NFC adapter that GalriDexFactory passes in, which may be null.
 * release drops the adapter, and isReleased then reports true.
 */
package eidclient;

import android.nfc.NfcAdapter;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

/**
 * An eID card reader over the device's NFC adapter.
 */
public class GalriDex {

    public final EidlinkInitParams params;
    private NfcAdapter adapter;

    GalriDex(EidlinkInitParams params, NfcAdapter adapter) {
        this.params = params;
        this.adapter = adapter;
    }

    public boolean isReleased() {
        return adapter == null;
    }

    public void release() {
        adapter = null;
    }
}
