// Stand-in for the Bluetooth (driving recorder) SDK: no device is attached here, so nothing is
// received; it keeps its listeners, state code and the last data sent.
package bluetooth;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public final class BluetoothClient {
    private static final BluetoothClient INSTANCE = new BluetoothClient();

    private final CopyOnWriteArraySet<TransferDataListener> listeners = new CopyOnWriteArraySet<>();
    private volatile boolean started;
    private volatile int stateCode = Integer.MIN_VALUE;
    private volatile Map<String, String> lastSent;

    public static BluetoothClient getInstance() {
        return INSTANCE;
    }

    public void addDataListener(TransferDataListener listener) { listeners.add(listener); }
    public void removeDataListener(TransferDataListener listener) { listeners.remove(listener); }
    public void setLogger(LoggerCallback logger) { }
    public void start() { started = true; }
    public void stop() { started = false; }
    public void setStateCode(int code) { stateCode = code; }
    public int getStateCode() { return stateCode; }

    public void sendData(int dataType, Map<String, String> data) {
        if (started) {
            lastSent = data;
        }
    }

    public Map<String, String> getLastSent() { return lastSent; }
}
