// Stand-in for the Bluetooth (driving recorder) SDK: receives data maps from the device.
package bluetooth;

import java.util.Map;

public interface TransferDataListener {
    void onDataChanged(int dataType, Map<String, String> dataMap);
}
