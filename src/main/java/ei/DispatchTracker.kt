/*
 * Reports receipt of a dispatch message as a tracking event, with the incoming dispatch's fields
 * and, when known, the current one's.
 */
package ei

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.tools.utils.TextUtil

object DispatchTracker {

    fun reportReceiveMessage(
        dispatchId: String?,
        dispatchStatus: Int?,
        isFilter: Int,
        currentDispatchId: String?,
        currentDispatchStatus: Int?
    ) {
        val params: MutableMap<String, Any?> = HashMap()
        params["dispatch_id"] = dispatchId
        params["dispatch_status"] = dispatchStatus
        params["is_filter"] = isFilter
        // The current-dispatch keys are omitted when empty or null, while the incoming id and
        // status are always put, even as null.
        if (!TextUtil.isEmpty(currentDispatchId)) {
            params["current_dispatch_id"] = currentDispatchId
        }
        if (currentDispatchStatus != null) {
            params["current_dispatch_status"] = currentDispatchStatus
        }
        OmegaTracker.getInstance().trackEvent("hh_receive_msg_sw", params)
    }
}
