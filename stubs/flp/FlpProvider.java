// Stand-in for the fusion engine SDK (native): it keeps what its host sets (listeners, state,
// business state, mode) and hands each GPS fix it is given on unchanged as a raw fix while started.
// No fusion is done here.
package flp;

import android.content.Context;
import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

public final class FlpProvider {
    private static volatile FlpProvider instance;

    private FlpLocationListener locationListener;
    private volatile boolean started;
    private volatile int state = -1;
    private volatile int bizState = Integer.MIN_VALUE;
    private volatile int mode;

    public static FlpProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (FlpProvider.class) {
                if (instance == null) {
                    instance = new FlpProvider();
                }
            }
        }
        return instance;
    }

    public void setLogListener(FlpLogListener listener) { }
    public void setLocationListener(FlpLocationListener listener) { locationListener = listener; }
    public void setSessionListener(FlpSession.SessionListener listener) { }
    public void setTraceConfig(String config) { }
    public void start() { started = true; }
    public void stop() { started = false; }
    public boolean isStarted() { return started; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public void setNaviStopInfo(int type) { }
    public void setTarget(int primary, int secondary) { }
    public void setPermissionState(int permissionState) { }
    public void updateExtendInfo(long timestamp, String extendInfo) { }
    public void onBtLocation(Location location) { }
    public void onBtWifiLocation(DidiWifiLocation location) { }
    public void setBizState(int state, String driverId, String orderId) { bizState = state; }
    public int getBizState() { return bizState; }
    public void setMode(int mode) { this.mode = mode; }

    public void updateLocation(Location location) {
        FlpLocationListener l = locationListener;
        if (started && l != null) {
            l.onLocationChanged(location);
        }
    }
}
