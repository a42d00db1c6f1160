/*
 * Receives messages of one target type that carry a security-call entity and starts handling the
 * call when it can. A message without a body is dropped, and missing call permission reports a
 * no-permission status and stops. Otherwise the message is ignored while SecurityCallManager is
 * already handling, or the manager is marked busy and handed the entity.
 */
package com.peltelin.driver.rallator

import bh.MsgHandler as DmcMessageReceiver
import ch.DmcMsg as DmcMessage
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.tools.PermissionChecker
import securitycall.SecurityCallManager

class SecurityCallReceiver : DmcMessageReceiver<SecurityCallEntity?> {
    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(990005)
    }

    override fun onReceived(dmcMsg: DmcMessage<SecurityCallEntity?>) {
        val msgBody: SecurityCallEntity? = dmcMsg.msgBody
        if (msgBody == null) {
            return
        }
        if (!PermissionChecker.hasCallPermission()) {
            // The callback is null, so the result of this status report is not observed here.
            RallaTorStatusSender.postCallStatus(
                msgBody.getPhoneId(),
                msgBody.getPhoneType(),
                CallStatus.Status.NO_PERMISSION.getState(),
                msgBody.getOid(),
                null
            )
            return
        }
        if (SecurityCallManager.getInstance()
                .isHandling()
        ) {
            return
        }
        // The busy flag is set before handle is called, so a message that arrives meanwhile is
        // turned away by the check above.
        SecurityCallManager.getInstance()
            .setHandling(true)
        SecurityCallManager.getInstance()
            .handle(msgBody)
    }
}
