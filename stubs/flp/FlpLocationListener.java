// Stand-in for the fusion engine SDK: receives its fused and raw fixes.
package flp;

import android.location.Location;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public interface FlpLocationListener {
    void onFlpLocation(FLPLocation flpLocation);

    void onDLocation(DLocation dLocation);

    void onStatusChanged(int status);

    void onLocationChanged(Location location);
}
