/*
 * Copies an Apollo log's entries into a map and sends them through the shared OmegaTracker
 * instance as an "apollo_log" event; an error log becomes an "apollo_error" event with one
 * key-message pair.
 */
package cq

import com.didi.sdk.business.api.OmegaTracker
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog
import java.util.HashMap

class ApolloLogReporter {
    companion object {
        @JvmStatic
        fun reportLog(log: ApolloLog) {
            val hashMap = HashMap<String, Any>()
            // A null entry set still sends the event, just with an empty map.
            log.entrySet()?.let {
                for ((key, value) in it) {
                    hashMap[key] = value
                }
            }
            OmegaTracker.getInstance().trackEvent("apollo_log", "", hashMap)
        }

        @JvmStatic
        fun reportErrorLog(log: ApolloErrorLog) {
            val key = log.errorKey()
            val msg = log.errorMessage()
            // Error logs missing either a key or a message are dropped without tracking anything.
            if (key == null || msg == null) {
                return
            }
            val hashMap = HashMap<String, Any>()
            hashMap[key] = msg
            OmegaTracker.getInstance().trackEvent("apollo_error", "", hashMap)
        }
    }

}
