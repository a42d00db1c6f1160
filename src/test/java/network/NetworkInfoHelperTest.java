/*
 * Checks how NetworkInfoHelper maps the active connection to a NetworkState. A Wi-Fi connection
 * gives NET_WIFI. A mobile connection is then classified by the telephony radio type: EDGE, UMTS,
 * LTE and NR give 2G, 3G, 4G and unknown.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.didi.mapbizinterface.protobuf.NetworkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkInfoHelperTest {

    @Test
    public void networkStateFollowsConnectionThenRadioType() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        NetworkInfoHelper helper = new NetworkInfoHelper();
        helper.init(app);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetworkState.NET_WIFI, helper.getNetworkState());

        // Reset before the active connection is switched to mobile, so the cases below start with
        // no network info held from the Wi-Fi check.
        helper.cachedNetworkInfo = null;
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The cases and expected arrays are read in parallel: the radio type in row i must give
        // expected[i]. The loop changes only the radio type, and the connection stays mobile
        // throughout.
        int[][] cases = {{TelephonyManager.NETWORK_TYPE_EDGE, 2}, {TelephonyManager.NETWORK_TYPE_UMTS, 3},
                {TelephonyManager.NETWORK_TYPE_LTE, 4}, {TelephonyManager.NETWORK_TYPE_NR, 0}};
        NetworkState[] expected = {NetworkState.NET_2G, NetworkState.NET_3G, NetworkState.NET_4G, NetworkState.NET_UNKNOWN};
        for (int i = 0; i < cases.length; i++) {
            shadowOf(tm).setNetworkType(cases[i][0]);
            assertEquals(expected[i], helper.getNetworkState());
        }
    }
}
