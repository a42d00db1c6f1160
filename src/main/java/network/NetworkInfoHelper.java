/*
 * Reads and caches the device's connectivity, Wi-Fi signal level, mobile network generation and a
 * coarse mobile signal figure through the one instance returned by getInstance. init must run
 * first: it stores the connectivity, Wi-Fi and telephony managers and registers the inner
 * listener, and until then the queries fall back to null, -1, false or NET_UNKNOWN. getNetworkInfo
 * keeps the active network info for under a second and is reused by isNetworkAvailable and
 * getNetworkState, while the Wi-Fi level is kept for a minute. The Wi-Fi, Wi-Fi-check and
 * telephony queries catch exceptions and return those fallback values instead.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.didi.mapbizinterface.protobuf.NetworkState;
import com.peltelin.driver.util.SystemServiceUtil;

public class NetworkInfoHelper {
    public static final long WIFI_SIGNAL_EXPIRE_MS = 60 * 1000;//信号强弱判断依据的时效(毫秒)
    public static final long NETWORK_INFO_EXPIRE_MS = 950;//网络状态判断依据的时效(毫秒)
    /**
     * Times of the last successful Wi-Fi and network-info reads on the SystemClock.elapsedRealtime
     * scale; 0 means nothing has been read yet.
     */
    public long lastWifiSignalTime = 0;
    public long lastNetworkInfoTime = 0;
    /**
     * wifi 信号强度 (0 ~ 100)
     */
    public int wifiSignalLevel;
    public WifiManager wifiManager;//wlan 使用
    public SignalStrengthListener signalListener;//2g/3g/4g 使用
    public ConnectivityManager connectivityManager;
    /**
     * Last result of getActiveNetworkInfo. It may hold null when no network is active, and
     * getNetworkInfo treats a null cache as expired.
     */
    public NetworkInfo cachedNetworkInfo;
    public TelephonyManager telephonyManager;
    /**
     * 获取2g/3g/4g网络信号强度
     */
    public final int getMobileSignalStrength() {
        // The listener exists only after init, so before that the result is -1.
        if (this.signalListener != null) {
            return signalListener.getStrength();
        }
        return -1;
    }

    public int getSignalStrength() {
        return -1;
    }

    /**
     * 获取网络是否可用
     */
    public boolean isNetworkAvailable() {
        // This goes through the cached info, so a change in connectivity can take up to 950 ms to
        // show here.
        NetworkInfo info = getNetworkInfo();
        return (info != null && info.isAvailable() && info.isConnected());
    }

    public final NetworkInfo getNetworkInfo() {
        NetworkInfo info = null;
        long now = SystemClock.elapsedRealtime();
        // Refetches when nothing is cached or the cache is at least 950 ms old. For example, after
        // a read at 1000 ms, a call at 1900 ms gets the cached object and one at 1950 ms queries
        // again.
        if (this.cachedNetworkInfo == null || now - this.lastNetworkInfoTime >= NETWORK_INFO_EXPIRE_MS) {
            if (this.connectivityManager != null) {
                this.lastNetworkInfoTime = now;
                info = this.connectivityManager.getActiveNetworkInfo();
                this.cachedNetworkInfo = info;
            } else {
                // Without init there is no manager, so null is returned and the timestamp and
                // cache are left untouched.
                info = null;
            }
        } else {
            info = this.cachedNetworkInfo;
        }
        return info;
    }

    /**
     * 获取wifi信号强度
     */
    public final int getWifiSignalLevel() {
        if (this.wifiManager != null) {
            long now = SystemClock.elapsedRealtime();
            // Within 60 s of the last successful read, the stored level is returned without asking
            // the Wi-Fi manager.
            if (now - this.lastWifiSignalTime < WIFI_SIGNAL_EXPIRE_MS) {
                return this.wifiSignalLevel;
            }
            try {
                WifiInfo info = this.wifiManager.getConnectionInfo();
                if (info != null) {
                    this.lastWifiSignalTime = now;
                    // calculateSignalLevel with 101 levels maps the RSSI onto 0 to 100, which
                    // matches the field's documented range.
                    this.wifiSignalLevel = WifiManager.calculateSignalLevel(info.getRssi(), 101);
                    return this.wifiSignalLevel;
                }
            } catch (Exception ignored) {

            }
        }
        // Reached without a manager, with null connection info or on an exception. The timestamp
        // is not updated then, so the next call tries again.
        return -1;//-1网络不可用
    }

    /**
     * 是否连接Wifi
     */
    public final boolean isWifiConnected() {
        if (connectivityManager != null) {
            try {
                // Queries the manager directly instead of using the cached info, so this reflects
                // the network at the moment of the call.
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
            } catch (Exception ignored) {

            }
        }
        return false;
    }

    /**
    * <p>获取网络类型.</p>
    * @return       - NET_UNKNOWN 未知网络
     *               - NET_2G 2g网络
     *               - NET_3G 3g网络
     *               - NET_4G 4g网络
     *               - NET_WIFI wifi网络
    */
    public NetworkState getNetworkState(){
        NetworkInfo info = getNetworkInfo();
        // Wi-Fi takes priority, and the telephony network type is mapped only when the active
        // network is not Wi-Fi.
        if(info != null && info.getType() == ConnectivityManager.TYPE_WIFI){
            return NetworkState.NET_WIFI;
        }
        NetworkState state = NetworkState.NET_UNKNOWN;
        try {
            if(telephonyManager != null){
                switch (telephonyManager.getNetworkType()){
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        state = NetworkState.NET_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        state = NetworkState.NET_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        state = NetworkState.NET_4G;
                        break;
                    // Types not listed above give NET_UNKNOWN, as does a missing telephony
                    // manager, which skips the switch.
                    default:
                        state = NetworkState.NET_UNKNOWN;
                        break;
                }
            }
        } catch (Exception ignored) {

        }
        return state;
    }

    public void init(Context applicationContext) {
        if(applicationContext != null){
            // The managers are fetched from the application context rather than from the context
            // that was passed in.
            applicationContext = applicationContext.getApplicationContext();
            connectivityManager = (ConnectivityManager) SystemServiceUtil.getSystemService(applicationContext, Context.CONNECTIVITY_SERVICE);
            wifiManager = (WifiManager) SystemServiceUtil.getSystemService(applicationContext, Context.WIFI_SERVICE);
            telephonyManager = (TelephonyManager) SystemServiceUtil.getSystemService(applicationContext, Context.TELEPHONY_SERVICE);
            signalListener = new SignalStrengthListener();
            if (telephonyManager != null) {
                // The listener is registered for service-state changes only, so
                // onServiceStateChanged is the callback this registration asks for.
                telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SERVICE_STATE);
            }
        }
    }

    public class SignalStrengthListener extends PhoneStateListener {
        //信号采集的次数
        public static final int MAX_SIGNAL_COUNT = 5;
        public int signalCount = 0;
        public int maxCount = MAX_SIGNAL_COUNT;

        public int getStrength() {
            int strength = -1;
            // Returns -1 when maxCount is not positive or signalCount is negative. With maxCount
            // 5, signalCount 0 gives (0+1)*100/5 = 20, signalCount 3 gives 80, and 4 or more gives
            // 100.
            if (maxCount > 0 && signalCount >= 0) {
                if (signalCount < maxCount) {
                    strength = (signalCount + 1) * 100 / maxCount;
                } else {
                    strength = 100;
                }
            }
            return strength;
        }

        @Override
        public void onDataConnectionStateChanged(int state) {
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            int state = serviceState.getState();
            // 无服务或已关闭无线时清零
            if (state == 1 || state == 3) {
                // After this reset, getStrength reports 20 with the default maxCount of 5.
                this.signalCount = 0;
            }
        }
    }

    /**
     * The JVM initializes this holder on its first access, so the instance is created once, when
     * getInstance first runs.
     */
    public static class InstanceHolder {
        //创建一个单例来保证线程的安全性
        public static NetworkInfoHelper instance = new NetworkInfoHelper();
    }

    public static NetworkInfoHelper getInstance() {
        return InstanceHolder.instance;
    }
}
