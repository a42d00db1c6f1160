package locstartup;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.BluetoothTransferManager;

/**
 * Sets up the location service's companions once, when the service first starts: the Bluetooth
 * relay to a driving recorder.
 */
public final class LocStartupManager {
    private static final LocStartupManager INSTANCE = new LocStartupManager();
    private boolean started;

    public static LocStartupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized together with the flag, so concurrent first calls start the relay only once.
     */
    public synchronized void init(Context context) {
        if (started) {
            return;
        }
        // Set before initialize, so a failing initialize is never retried.
        started = true;
        BluetoothTransferManager.getInstance().initialize(context);
    }
}
