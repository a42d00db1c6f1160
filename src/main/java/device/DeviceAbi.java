package device;

import android.content.Context;
import android.os.Build;

/** The ABI the app's native code runs under. */
public final class DeviceAbi {
    private DeviceAbi() {
    }

    /** The app's primary ABI as the system installed it; the device's first ABI if unknown. */
    public static String cpuAbi(Context context) {
        try {
            // primaryCpuAbi is a hidden field of ApplicationInfo, read by reflection; a null value
            // or a failure falls back below.
            Object abi = context.getApplicationInfo().getClass().getField("primaryCpuAbi")
                    .get(context.getApplicationInfo());
            if (abi != null) {
                return (String) abi;
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // hidden field missing on this system
        }
        // CPU_ABI is used only when the device lists no supported ABIs.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }
}
