// Stand-in for the Bluetooth (driving recorder) SDK: the recorder service found through the
// service registry; whether a recorder is usable.
package bluetooth;

import android.content.Context;

public interface DriverRecorderService {
    boolean isAvailable(Context context);
}
