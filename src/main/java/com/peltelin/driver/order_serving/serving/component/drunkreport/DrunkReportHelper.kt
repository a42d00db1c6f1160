/*
 * Sends a driver's drunk-passenger answer to the server and fetches drunk-report info for an
 * order, reducing each reply to a success or failure callback. Callers use only the companion
 * functions, since the constructor is private. The `report` function checks its ids first, then
 * calls `DrunkReportBiz`. It passes the parsed data on only when the server reply is complete.
 * `TripInfoPageReportCallback` adds a broadcast on top of the plain report callback.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult
import kotlin.jvm.JvmStatic

class DrunkReportHelper private constructor() {

    interface ReportCallback {
        fun onReportSuccess(info: DrunkReportResult.Data)
        fun onReportFailure()
    }

    interface RequestReportInfoCallback {
        fun onRequestSuccess(info: DrunkReportInfo.Data)
        fun onRequestFailure()
    }

    /**
     * Subclasses get a broadcast on success for free. A subclass that overrides `onReportSuccess`
     * without calling super stops that broadcast. `onReportFailure` is still left for each
     * subclass to implement.
     */
    abstract class TripInfoPageReportCallback: ReportCallback{
        override fun onReportSuccess(info: DrunkReportResult.Data) {
            BroadcastUtil.sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }


    companion object {
        const val REPORT_LOADING_TIMEOUT = 6000L
        const val REPORT_RESULT_SHOW_DURATION_IN_SECOND = 3
        /**
         * Action string broadcast by `TripInfoPageReportCallback` when a report succeeds.
         */
        const val ACTION_TRIP_DRUNK_REPORT_SUCCEED = "com.didi.sdk.business.api.action.drunk_report_succeed"

        @JvmStatic
        fun reportTripInfoPage(orderId: String?, questionId: String?,
                               answerType: String, callback: TripInfoPageReportCallback) {
            report(orderId, questionId, answerType, callback)
        }

        fun report(orderId: String?, questionId: String?,
                   answerType: String?, callback: ReportCallback) {
            // If any of the three values is null or empty, the function reports failure at once
            // and sends no request. That guard is what makes the `!!` below unable to throw.
            if (TextUtil.isEmpty(orderId)
                || TextUtil.isEmpty(questionId)
                || TextUtil.isEmpty(answerType)
            ) {
                AppLogger.l().log("", "report cancel")
                callback.onReportFailure()
                return
            }
            DrunkReportBiz.report(orderId!!, questionId!!, answerType!!,
                    object : NetRequestCallback<DrunkReportResult?> {
                        override fun onReceiveResponse(s: String?, response: DrunkReportResult?) {
                            val info = response?.data
                            // Success needs a non-null response, errno 0 and non-null data. For
                            // example, errno 1 with data present still counts as failure.
                            if (response == null || response.errno != 0 || info == null) {
                                callback.onReportFailure()
                                return
                            }
                            callback.onReportSuccess(info)
                        }

                        // Network errors lead to the same `onReportFailure` as a bad reply, so
                        // callers can't tell the two apart.
                        override fun onReceiveError(s: String?, error: BaseNetResponse?) {
                            callback.onReportFailure()
                        }
                    })
        }

        /**
         * Unlike `report`, this function does no empty check on `orderId` before requesting.
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportBiz.requestReportInfo(orderId,
                    object : NetRequestCallback<DrunkReportInfo?> {
                        override fun onReceiveResponse(url: String?, reportInfo: DrunkReportInfo?) {
                            val info = reportInfo?.data
                            // Uses the same success rule as `report`: a non-null reply with errno
                            // 0 and data present.
                            if (reportInfo == null || reportInfo.errno != 0 || info == null) {
                                callback.onRequestFailure()
                                return
                            }
                            callback.onRequestSuccess(info)
                        }

                        override fun onReceiveError(url: String?, error: BaseNetResponse?) {
                            callback.onRequestFailure()
                        }
                    })
        }
    }
}
