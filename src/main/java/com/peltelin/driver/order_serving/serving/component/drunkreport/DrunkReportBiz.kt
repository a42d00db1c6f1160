/*
 * Two requests of the drunk-passenger flow, both with the main thread type set for their callback:
 * report() POSTs the driver's answer to a question, and requestReportInfo() fetches an order's
 * question.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/** The drunk-passenger report calls: the driver's answer, and the question shown while waiting. */
object DrunkReportBiz {
    /**
     * All three arguments go out unchanged as the oid, question_id and answer_type parameters.
     */
    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult?>) {
        val param = NetParam.Builder()
            .setApi("dDrunkReport")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", orderId)
            .addParam("question_id", questionId)
            .addParam("answer_type", answerType)
            .build()
        NetRequestManager.getInstance().request(param, callback)
    }

    fun requestReportInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo?>) {
        // Unlike report(), no request type is set here, so the builder's default is used.
        val param = NetParam.Builder()
            .setApi("dGetDrunkReportInfo")
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", orderId)
            .build()
        NetRequestManager.getInstance().request(param, callback)
    }
}
