/*
 * Reports driver-side analytics events for the order-serving, "more" and trip-finish screens
 * through the OmegaTracker singleton. Every method builds a fixed event key and an optional
 * parameter map, then makes one trackEvent call, either directly or, for trackOffYetPage, through
 * trackOffYetClick. No state is kept between calls, so any method can be called at any time and in
 * any order. Several events add businessId and carLevel, read from the BusinessInfo singleton at
 * the moment of the call. The methods treat null input in three different ways: they send a null
 * value, replace it with "", or leave the key out.
 */
package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.BusinessInfo
import com.didi.sdk.business.api.OmegaTracker
import com.peltelin.driver.util.StringUtil
import java.util.HashMap
import kotlin.jvm.JvmStatic

/**
 * The class has no instance members; all of its behaviour sits in the companion object below.
 */
public class ServingOmegaUtil {

    companion object {

        /**
         * These page labels are sent verbatim as the "page" parameter. PAGE_TYPE_TRIP_END is
         * hard-coded by the price and mask events, and PAGE_TYPE_ORDER_SERVING_MORE by
         * track110Click.
         */
        const val PAGE_TYPE_ORDER_SERVING = "order_serving"
        const val PAGE_TYPE_ORDER_SERVING_BILL = "order_serving_bill"
        const val PAGE_TYPE_ORDER_SERVING_MORE = "order_serving_more"
        const val PAGE_TYPE_TRIP_END = "trip_end"
        const val PAGE_TYPE_TRIP_CANCEL = "trip_cancel"

        /** The begin-charge reply opened an intercept page instead of starting the fare. */
        @JvmStatic
        fun trackInterceptUrl(oid: String?) {
            // mapOf accepts the nullable oid as it is, so a null oid is reported as a null value
            // under "oid" instead of the key being dropped.
            OmegaTracker.getInstance().trackEvent("hh_serving_intercept_url_sw", mapOf("oid" to oid))
        }

        /**
         * cancelOrderType1 through cancelOrderType5 all send the same event key. Only the integer
         * "type" (1 to 5) tells the cancel paths apart, so a new path needs a type number that the
         * others do not use.
         */
        @JvmStatic
        fun cancelOrderType1(oid: String?) {
            val cancelOrder = "tech_order_cancel"
            val param = mapOf("oid" to oid, "type" to 1)
            OmegaTracker.getInstance().trackEvent(cancelOrder, param)
        }

        @JvmStatic
        fun cancelOrderType2(oid: String?) {
            val cancelOrder = "tech_order_cancel"
            val param = mapOf("oid" to oid, "type" to 2)
            OmegaTracker.getInstance().trackEvent(cancelOrder, param)
        }

        @JvmStatic
        fun cancelOrderType3(oid: String?) {
            val cancelOrder = "tech_order_cancel"
            val param = mapOf("oid" to oid, "type" to 3)
            OmegaTracker.getInstance().trackEvent(cancelOrder, param)
        }

        @JvmStatic
        fun cancelOrderType4(oid: String?) {
            val cancelOrder = "tech_order_cancel"
            val param = mapOf("oid" to oid, "type" to 4)
            OmegaTracker.getInstance().trackEvent(cancelOrder, param)
        }

        /**
         * Same event as the other cancelOrderType methods; here type is 5.
         */
        @JvmStatic
        fun cancelOrderType5(oid: String?) {
            val cancelOrder = "tech_order_cancel"
            val param = mapOf("oid" to oid, "type" to 5)
            OmegaTracker.getInstance().trackEvent(cancelOrder, param)
        }

        @JvmStatic
        fun trackCommentCloseClick() {
            val key = "hh_tripfinish_comt_close_ck"
            // This event is sent with no parameter map.
            OmegaTracker.getInstance().trackEvent(key)
        }

        @JvmStatic
        fun trackCommentDetailClick(bt_txt: String?) {
            val key = "hh_tripfinish_comt_detail_ck"
            // The map's value type is non-null Any, so bt_txt has to be turned into a non-null
            // String first. Null or empty text is sent as "". The `!!` only holds if
            // StringUtil.isEmpty returns true for null.
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any>().apply {
                put("bt_txt", if (StringUtil.isEmpty(bt_txt)) "" else bt_txt!!)
            })
        }

        @JvmStatic
        fun trackCommentMoreClick(bt_txt: String?) {
            val key = "hh_tripfinish_comt_more_ck"
            // Same bt_txt handling as trackCommentDetailClick. For example, a button text of
            // "More" is sent as bt_txt=More, and null is sent as bt_txt="".
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any>().apply {
                put("bt_txt", if (StringUtil.isEmpty(bt_txt)) "" else bt_txt!!)
            })
        }

        @JvmStatic
        fun trackCommentSubmitClick(bt_txt: String?) {
            val key = "hh_tripfinish_comt_submit_ck"
            // Same bt_txt handling as the other comment-card clicks; only the event key differs.
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any>().apply {
                put("bt_txt", if (StringUtil.isEmpty(bt_txt)) "" else bt_txt!!)
            })
        }

        /**
         * emoji_id is boxed into the map as an Int, and no other parameters are added.
         */
        fun trackCommentEmojiClick(emoji_id: Int) {
            val key = "hh_tripfinish_comtemoji_card_ck"
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any>().apply {
                put("emoji_id", emoji_id)
            })
        }

        @JvmStatic
        fun trackPriceClick(oid: String?) {
            val key = "hh_tripfinish_price_ck"
            // Unlike trackMaskSw, the order id goes in unchanged, so a null oid is sent as a null
            // "order_id" value.
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                put("page", PAGE_TYPE_TRIP_END)
                put("order_id", oid)
            })
        }

        @JvmStatic
        fun trackMaskSw(oid: String?) {
            val key = "hh_tripfinish_mask_sw"
            // business_id and carlevel are read from BusinessInfo when the event fires, not when
            // the order was created.
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                put("page", PAGE_TYPE_TRIP_END)
                put("business_id", BusinessInfo.getInstance().businessId)
                put("carlevel", BusinessInfo.getInstance().carLevel)
                // A null or empty oid becomes "", so this event always carries a non-null
                // order_id.
                put("order_id", if (StringUtil.isEmpty(oid)) "" else oid)
            })
        }

        @JvmStatic
        fun trackMaskAnswerClick(oid: String?, stateEvaluate: Int, answerText: String?, questionId: String?, answerStage: Int) {
            val key = "hh_tripfinish_mask_answer_ck"
            // The page and business fields match trackMaskSw, so the impression and answer events
            // can be joined on order_id. answer_stage is sent as the given Int with no checks.
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                put("page", PAGE_TYPE_TRIP_END)
                put("business_id", BusinessInfo.getInstance().businessId)
                put("carlevel", BusinessInfo.getInstance().carLevel)
                put("order_id", if (StringUtil.isEmpty(oid)) "" else oid)
                // answer_txt and question_id follow the same rule as order_id: a null or empty
                // value is sent as "".
                put("answer_txt", if (StringUtil.isEmpty(answerText)) "" else answerText)
                put("question_id", if (StringUtil.isEmpty(questionId)) "" else questionId)
                put("answer_stage", answerStage)
            })
        }

        @JvmStatic
        fun trackVerifyCodePageSw(oid: String?) {
            val key = "hh_pas_verify_code_pg_sw"
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                // A null or empty oid is sent as "".
                put("order_id", if (StringUtil.isEmpty(oid)) "" else oid)
            })
        }

        @JvmStatic
        fun trackPickUpOrderClick(page: String, travelId: String?) {
            val key = "hh_sfc_more_pickuporder_ck"
            // page is non-null, while travel_id may be sent as a null value because mapOf keeps
            // nulls.
            OmegaTracker.getInstance().trackEvent(key, mapOf("page" to page, "travel_id" to travelId))
        }

        @JvmStatic
        fun showOfflineBtSwitch(oid: String?) {
            val key = "hh_more_offline_bt_sw"
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                // The raw oid is stored, so null reaches the tracker as a null value.
                put("order_id", oid)
            })
        }

        @JvmStatic
        fun trackOfflineBtClick() {
            val key = "hh_more_offline_bt_ck"
            // Click counterpart of showOfflineBtSwitch, sent without parameters, not even the
            // order id.
            OmegaTracker.getInstance().trackEvent(key)
        }

        @JvmStatic
        fun trackPickupSubOrderClick(orderId: String?, travelId: String?, orderStatus: Int) {
            val key = "hh_sfc_pickup_suborder_ck"
            // order_status is sent as the given Int. orderId and travelId may be null values.
            OmegaTracker.getInstance().trackEvent(key, mapOf("order_id" to orderId, "travel_id" to travelId, "order_status" to orderStatus))
        }

        /**
         * A null orderId is left out of the map entirely rather than sent as null. ask_txt is
         * non-null by its parameter type.
         */
        fun trackInquirySw(orderId: String?, questionText: String) {
            val key = "hh_secur_dri_inquiry_sw"
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                if (orderId != null) {
                    put("order_id", orderId)
                }
                put("ask_txt", questionText)
            })
        }

        /**
         * order_id and ask_txt are each added only when non-null, while answer_txt is always
         * present. For example, (null, "q", "yes") sends {ask_txt=q, answer_txt=yes}.
         */
        fun trackInquiryClick(orderId: String?, questionText: String?, answerText: String) {
            val key = "hh_secur_dri_inquiry_ck"
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                if (orderId != null) {
                    put("order_id", orderId)
                }
                if (questionText != null) {
                    put("ask_txt", questionText)
                }
                put("answer_txt", answerText)
            })
        }

        /**
         * This method and the drunk-confirm methods below share one rule: order_id is added only
         * when non-null, so a null id fires the event with an empty map.
         */
        fun trackConfirmPassAddSw(orderId: String?) {
            val key = "hh_trip_confirm_passadd_sw"
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                if (orderId != null) {
                    put("order_id", orderId)
                }
            })
        }

        fun trackConfirmPassAddClick(orderId: String?) {
            val key = "hh_trip_confirm_passadd_ck"
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                if (orderId != null) {
                    put("order_id", orderId)
                }
            })
        }

        /**
         * The drunk-confirm card events all use the same order_id-only map; each one differs only
         * in its event key.
         */
        fun trackDrunkConfirmCardSw(orderId: String?) {
            val key = "hh_secur_pas_drunk_confirm_card_sw"
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                if (orderId != null) {
                    put("order_id", orderId)
                }
            })
        }

        fun trackDrunkClick(orderId: String?) {
            val key = "hh_secur_pas_drunk_ck"
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                if (orderId != null) {
                    put("order_id", orderId)
                }
            })
        }

        /**
         * The yes and no clicks have separate event keys rather than sharing one key with an
         * answer parameter.
         */
        fun trackDrunkConfirmYesClick(orderId: String?) {
            val key = "hh_secur_pas_drunk_confirm_yes_ck"
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                if (orderId != null) {
                    put("order_id", orderId)
                }
            })
        }

        fun trackDrunkConfirmNoClick(orderId: String?) {
            val key = "hh_secur_pas_drunk_confirm_no_ck"
            OmegaTracker.getInstance().trackEvent(key, HashMap<String, Any?>().apply {
                if (orderId != null) {
                    put("order_id", orderId)
                }
            })
        }

        @JvmStatic
        fun trackNavCardStartClick() {
            // Paired with trackNavCardCloseClick; neither sends parameters.
            val key = "hh_trip_navcardstart_ck"
            OmegaTracker.getInstance().trackEvent(key)
        }

        /**
         * The black-card methods (the impression, ok, cancel and black click) all send the same
         * four fields; only the event key changes. page and oid are stored as given, including
         * null.
         */
        @JvmStatic
        fun trackBlackCardSw(page: String?, oid: String?) {
            val key = "hh_tripfinish_blackcard_sw"
            val params: HashMap<String, Any?> = HashMap<String, Any?>().apply {
                put("page", page)
                put("business_id", BusinessInfo.getInstance().businessId)
                put("order_id", oid)
                put("carlevel", BusinessInfo.getInstance().carLevel)
            }
            OmegaTracker.getInstance().trackEvent(key, params)
        }

        @JvmStatic
        fun trackBlackCardOkClick(page: String?, oid: String?) {
            val key = "hh_tripfinish_blackcardok_ck"
            val params: HashMap<String, Any?> = HashMap<String, Any?>().apply {
                put("page", page)
                put("business_id", BusinessInfo.getInstance().businessId)
                put("order_id", oid)
                put("carlevel", BusinessInfo.getInstance().carLevel)
            }
            OmegaTracker.getInstance().trackEvent(key, params)
        }

        /**
         * Calls trackOffYetClick with logicVersion "old", so both entry points share one event
         * key. For example, trackOffYetPage("trip_end") sends {page=trip_end, logic_version=old}.
         */
        @JvmStatic
        fun trackOffYetPage(page: String) {
            trackOffYetClick(page, "old")
        }

        @JvmStatic
        fun trackOffYetClick(page: String, logicVersion: String) {
            val key = "hh_tripfinish_offyet_ck"
            // Both parameters are non-null by type, which the non-null HashMap value type
            // requires.
            val params: HashMap<String, Any> = HashMap<String, Any>().apply {
                put("page", page)
                put("logic_version", logicVersion)
            }
            OmegaTracker.getInstance().trackEvent(key, params)
        }

        @JvmStatic
        fun trackDrunkCardSw(oid: String?) {
            val drunkDialogSw = "hh_trip_drunkcard_sw"
            // The map accepts only non-null values, so order_id is added only when oid is
            // non-null.
            val params: HashMap<String, Any> = HashMap<String, Any>().apply {
                if (oid != null) {
                    put("order_id", oid)
                }
            }
            OmegaTracker.getInstance().trackEvent(drunkDialogSw, params)
        }

        @JvmStatic
        fun trackDrunkCardClick(oid: String?) {
            val drunkDialogCk = "hh_trip_drunkcard_ck"
            // Same order_id rule as trackDrunkCardSw, sent under the click key.
            val params: HashMap<String, Any> = HashMap<String, Any>().apply {
                if (oid != null) {
                    put("order_id", oid)
                }
            }
            OmegaTracker.getInstance().trackEvent(drunkDialogCk, params)
        }

        @JvmStatic
        fun trackNavCardCloseClick() {
            val drunkClose = "hh_trip_navcardclose_ck"
            OmegaTracker.getInstance().trackEvent(drunkClose)
        }

        /**
         * The page is always PAGE_TYPE_ORDER_SERVING_MORE, whatever screen the caller is on.
         * travel_id and order_id may be null values.
         */
        @JvmStatic
        fun track110Click(orderId: String?, travelId: String?) {
            val order110Ck = "hh_110_ck"
            val params: HashMap<String, Any?> = HashMap<String, Any?>().apply {
                put("page", PAGE_TYPE_ORDER_SERVING_MORE)
                put("business_id", BusinessInfo.getInstance().businessId)
                put("order_id", orderId)
                put("travel_id", travelId)
                put("carlevel", BusinessInfo.getInstance().carLevel)
            }
            OmegaTracker.getInstance().trackEvent(order110Ck, params)
        }

        @JvmStatic
        fun trackBlackClick(page: String?, oid: String?) {
            // Same four fields as trackBlackCardSw, so the black click can be matched to the card
            // impression by order_id and page.
            val key = "hh_tripfinish_black_ck"
            val params: HashMap<String, Any?> = HashMap<String, Any?>().apply {
                put("page", page)
                put("business_id", BusinessInfo.getInstance().businessId)
                put("order_id", oid)
                put("carlevel", BusinessInfo.getInstance().carLevel)
            }
            OmegaTracker.getInstance().trackEvent(key, params)
        }

        @JvmStatic
        fun trackBlackCardCancelClick(page: String?, oid: String?) {
            // Cancel counterpart of trackBlackCardOkClick, with identical parameters.
            val key = "hh_tripfinish_blackcardcancel_ck"
            val params: HashMap<String, Any?> = HashMap<String, Any?>().apply {
                put("page", page)
                put("business_id", BusinessInfo.getInstance().businessId)
                put("order_id", oid)
                put("carlevel", BusinessInfo.getInstance().carLevel)
            }
            OmegaTracker.getInstance().trackEvent(key, params)
        }
    }
}
