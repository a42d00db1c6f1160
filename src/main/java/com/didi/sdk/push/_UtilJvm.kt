/*
 * Sends a socket connection callback event on an IO coroutine, after tagging the given map with
 * the detected local IP stack.
 */
package com.didi.sdk.push

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun upConnectFail(map: MutableMap<String?, Any?>) {
    GlobalScope.launch(Dispatchers.IO) {
        // Unrecognized stack codes are reported as IPv4
        val curIpStack: String = when (PushClient.getClient().localIPStackDetect()) {
            0 -> "None"
            1 -> "IPv4"
            2 -> "IPv6"
            3 -> "Dual"
            else -> "IPv4"
        }
        // The IO coroutine writes into the caller's own map, not into a copy.
        map["ip_stack"] = curIpStack
        EventTracker.getInstance().trackEvent("socket_conn_callback", map)
    }
}
