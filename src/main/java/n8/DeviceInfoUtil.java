/*
 * Static pass-throughs to DeviceInfo for a device string and a device integer; the Context
 * argument is never read.
 */
package n8;

import android.content.Context;

import device.DeviceInfo;

public class DeviceInfoUtil {

    public static String getDeviceString(Context context) {
        return DeviceInfo.getDeviceString();
    }

    public static int getDeviceInt(Context context) {
        return DeviceInfo.getDeviceInt();
    }

}
