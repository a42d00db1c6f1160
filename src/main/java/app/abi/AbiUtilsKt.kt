package app.abi

import android.content.Context
import android.os.Build
import android.text.TextUtils
import device.DeviceAbi
import config.AbiConfig

/**
 * sdk version is within [minSdk, maxSdk] and requireAbi is supported by the device
 */
fun isSdkAndAbiSupported(minSdk: Int, maxSdk: Int, requireAbi: String): Boolean {
    val sdk = Build.VERSION.SDK_INT
    // Both bounds are inclusive, so minSdk 21 and maxSdk 21 match only SDK 21.
    return minSdk <= sdk && maxSdk >= sdk && supportedAbis().contains(requireAbi)
}

/**
 * sdk and abi match, the config is enabled and the context's value is not in the allowed list
 */
fun isAbiRestricted(minSdk: Int, maxSdk: Int, requireAbi: String, context: Context): Boolean {
    // Returns true only when every check passes; an enabled config whose allowed list holds the
    // device's ABI gives false.
    return isSdkAndAbiSupported(minSdk, maxSdk, requireAbi) && AbiConfig.isEnabled()
            && !AbiConfig.allowedAbis().contains(DeviceAbi.cpuAbi(context))
}

fun supportedAbis(): Array<String> {
    // An empty SUPPORTED_ABIS falls back to the legacy CPU_ABI and CPU_ABI2 fields.
    if (Build.SUPPORTED_ABIS.isNotEmpty()) {
        return Build.SUPPORTED_ABIS
    }
    val abi2: String = Build.CPU_ABI2
    // CPU_ABI2 is left out when empty, so the result holds one entry, not a blank second one.
    return if (TextUtils.isEmpty(abi2)) {
        arrayOf(Build.CPU_ABI)
    } else {
        arrayOf(Build.CPU_ABI, abi2)
    }
}
