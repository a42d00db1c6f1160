/*
 * Reports drop-off map page and search suggestion tips-bar analytics events to Omega. Each
 * function builds a fresh map of event parameters and reads the passenger id from the user-info
 * callback of the given PoiSelectParam. It then sends the map under a fixed event name. Nullable
 * inputs are replaced with empty strings, so every key listed is always present, except page_id in
 * the two tips-bar events. The functions hold no shared state and can be called in any order.
 */
package dropoff

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.PoiSelectParam

/**
 * 下车地与搜索埋点
 */
class DropoffMapOmega {
    companion object {
        /**
         * Values passed as dropoffMapPageType to the poi click and drop-off confirm events;
         * nothing here enforces that only these two are used.
         */
        val DROPOFF_MAP_PAGE_TYPE_POINT = 2
        val DROPOFF_MAP_PAGE_TYPE_DRAG = 3

        /**
         * Sends the page-enter event with only the passenger id, which becomes an empty string
         * when there is no user-info callback or uid.
         */
        fun trackPageEnter(param: PoiSelectParam<*, *>) {
            val map = HashMap<String, Any>()

            map["passenger_id"] = param.getUserInfoCallback?.uid ?: ""

            Omega.trackEvent("map_wyc_select_dropoff_map_page_en", map)
        }

        /**
         * Accepts a null param, in which case passenger_id is sent as an empty string.
         */
        fun trackPageExit(param: PoiSelectParam<*, *>?, pubPageDuration: Long) {
            val map = HashMap<String, Any>()

            map["passenger_id"] = param?.getUserInfoCallback?.uid ?: ""
            // Converts a millisecond duration to seconds as a Float, e.g. 4500 becomes 4.5.
            map["pub_page_duration"] = pubPageDuration / 1000f

            Omega.trackEvent("map_wyc_select_dropoff_map_page_ex", map)
        }

        fun trackPoiClick(
            param: PoiSelectParam<*, *>,
            dropoffMapPageType: Int,
            clickType: Int,
            poiId: String?,
            poiName: String?,
            query: String?,
            searchId: String?
        ) {
            // Every nullable argument falls back to an empty string, so the event always carries
            // all seven keys.
            val map = HashMap<String, Any>()

            map["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            map["dropoff_map_page_type"] = dropoffMapPageType
            map["click_type"] = clickType
            map["poi_id"] = poiId ?: ""
            map["poi_name"] = poiName ?: ""
            map["query"] = query ?: ""
            map["searchid"] = searchId ?: ""

            Omega.trackEvent("map_wyc_select_dropoff_map_page_poi_ck", map)
        }

        fun trackDropoffConfirm(
            param: PoiSelectParam<*, *>,
            dropoffMapPageType: Int,
            poiId: String?,
            poiName: String?,
            dropoffId: String,
            dropoffName: String,
            searchId: String?
        ) {
            // dropoffId and dropoffName are non-null parameters and are stored as given, while the
            // poi and search fields fall back to empty strings.
            val map = HashMap<String, Any?>()

            map["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            map["dropoff_map_page_type"] = dropoffMapPageType
            map["poi_id"] = poiId ?: ""
            map["poi_name"] = poiName ?: ""
            map["dropoff_id"] = dropoffId
            map["dropoff_name"] = dropoffName
            map["searchid"] = searchId ?: ""

            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_confirm_ck", map)
        }

        fun trackDropoffMove(
            param: PoiSelectParam<*, *>,
            pinCurrentDropoffId: String?,
            pinCurrentDropoffName: String?,
            currentCardOptNum: String?,
            moveReason: String?,
            absorbType: String?,
            searchId: String?
        ) {
            val map = HashMap<String, Any?>()

            map["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            // Unlike the other events here, this one also records the caller id from the param,
            // with an empty string when it is null.
            map["caller_id"] = param.callerId ?: ""
            map["pin_current_dropoff_id"] = pinCurrentDropoffId ?: ""
            map["pin_current_dropoff_name"] = pinCurrentDropoffName ?: ""
            map["current_card_opt_num"] = currentCardOptNum ?: ""
            map["move_reason"] = moveReason ?: ""
            map["absorb_type"] = absorbType ?: ""
            map["searchid"] = searchId ?: ""

            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_move_ck", map)
        }

        fun trackSuggestionTipsSwitch(
            param: PoiSelectParam<*, *>,
            searchId: String?,
            isHaveSearchButton: Boolean
        ) {
            val map = HashMap<String, Any>()

            // addressType: 1 上车点, 2 目的地, 5 途经点
            when (param.addressType) {
                // An addressType other than 1, 2 or 5 matches no branch, so page_id is left out of
                // the event entirely.
                1 -> map["page_id"] = "indvpickup"
                2 -> map["page_id"] = "indvdestination"
                5 -> map["page_id"] = "waypoint"
            }
            map["entrance_page_id"] = param.entrancePageId ?: ""
            map["passager_id"] = param.getUserInfoCallback?.uid ?: ""
            // The Boolean is sent as the number 1 or 0 rather than as true or false.
            map["is_have_search_button"] = if (isHaveSearchButton) 1 else 0
            map["searchid"] = searchId ?: ""

            Omega.trackEvent("map_wyc_sug_tipsbar_sw", map)
        }

        fun trackSuggestionTipsClick(
            param: PoiSelectParam<*, *>,
            searchId: String?
        ) {
            // Builds the same page, entrance and passenger fields as the switch event, but without
            // the search-button flag.
            val map = HashMap<String, Any>()

            // addressType: 1 上车点, 2 目的地, 5 途经点
            when (param.addressType) {
                1 -> map["page_id"] = "indvpickup"
                2 -> map["page_id"] = "indvdestination"
                5 -> map["page_id"] = "waypoint"
            }
            map["entrance_page_id"] = param.entrancePageId ?: ""
            map["passager_id"] = param.getUserInfoCallback?.uid ?: ""
            map["searchid"] = searchId ?: ""

            Omega.trackEvent("map_wyc_sug_tipsbar_ck", map)
        }
    }
}
