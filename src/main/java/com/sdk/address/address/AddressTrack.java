/*
 * Builds analytics events for the address-picking screens and sends every one through trackEvent,
 * which hands an event id and a parameter map to Omega.trackEvent. Most methods return early on a
 * null AddressParam, fill a fresh local map with product, user, query, location or POI fields,
 * then choose the event id from addressType (1 origin, 2 destination) and from whether the query
 * string is empty, which separates the recommendation list from the suggestion list. The class
 * holds no fields, so no state carries between calls. getAddressTypeName and buildCommonPoiParams
 * are shared helpers that turn a type code into a label and a saved place into parameters.
 */
package com.sdk.address.address;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.common.map.model.LatLng;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.address.fastframe.PoiTagUtils;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.startpoint.StartBottomCardInfo;

import userinfo.UserInfoCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Only static members, so callers never need an instance and no call depends on an earlier one.
 */
public class AddressTrack {

    /**
     * Sends key "product_id", while the other product events in this class use "productid", so
     * queries over the two events need different field names.
     */
    public static void trackFavoritePoiClick(PoiSelectParam poiSelectParam) {
        if (poiSelectParam == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", poiSelectParam.productid);
        // Translates addressType into the entrance code: 1 gives 0, 2 gives 1, and any other
        // value, such as 3 for home, gives -1, so the event is always sent.
        int entrance;
        // addressType 1: origin, 2: destination
        if(poiSelectParam.addressType == 1){
            entrance = 0;
        }else if(poiSelectParam.addressType == 2){
            entrance = 1;
        }else{
            entrance = -1;
        }
        params.put("entrance", entrance);
        trackEvent("map_pt_sug_favoritepoi_ck", params);
    }

    /**
     * One click can produce two events: a detailed one chosen by addressType and query, then
     * kf_sug_addrItem_ck. For example, addressType 2 with query "air" sends
     * tone_p_x_sug_tosuglst_ck with query set, then kf_sug_addrItem_ck with type 2 and page "sug".
     * For addressType 3 or 4 only the second event is sent.
     */
    public static void trackSugItemClick(AddressParam addressParam, RpcPoiBaseInfo poiBaseInfo, String query, String rank, String rankSub, RpcRecSug.SearchInfo search_info) {
        if (addressParam == null || poiBaseInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("productid", addressParam.productid);
        // Phone is added only when non-empty, but passenger_id is added whenever the callback
        // exists, whatever getUid returns.
        UserInfoCallback userInfoCallback = addressParam.getUserInfoCallback;
        if (userInfoCallback != null) {
            String phone = userInfoCallback.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            }
            params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
        }
        params.put("content", poiBaseInfo.displayname);
        params.put("rank", rank);
        params.put("rank_sub", rankSub);
        params.put("uid", poiBaseInfo.poi_id);
        params.put("address", poiBaseInfo.address);
        params.put("poi_lng", poiBaseInfo.lng);
        params.put("poi_lat", poiBaseInfo.lat);
        // The current location is sent as strings, while poi_lng and poi_lat keep whatever type
        // the base info fields hold.
        RpcPoiBaseInfo currentPoi = addressParam.currentAddress;
        if (currentPoi != null ) {
            params.put("lng", String.valueOf(currentPoi.lng));
            params.put("lat", String.valueOf(currentPoi.lat));
        }
        params.put("srctag", poiBaseInfo.srctag);
        if (search_info != null) {
            params.put("searchid", search_info.search_id);
            params.put("searchname", search_info.search_name);
        }
        // An empty query means the click came from the recommendation list, so "query" is only
        // attached to the suggestion-list events.
        if (addressParam.addressType == 1) {
            if (TextUtils.isEmpty(query)) {
                trackEvent("tone_p_x_adrs_fromrecomlst_ck", params);
            } else {
                params.put("query", query);
                trackEvent("tone_p_x_sug_fromsuglst_ck", params);
            }
        } else if (addressParam.addressType == 2) {
            if (TextUtils.isEmpty(query)) {
                trackEvent("tone_p_x_adrs_torecomlst_ck", params);
            } else {
                params.put("query", query);
                // Only the first tag's name is sent, only on destination suggestion clicks, and
                // only when PoiTagUtils.isEmptyTags reports tags and that name is non-empty.
                if (!PoiTagUtils.isEmptyTags(poiBaseInfo.poi_tag) && !TextUtils.isEmpty(poiBaseInfo.poi_tag.get(0).name)) {
                    params.put("tag_name", poiBaseInfo.poi_tag.get(0).name);
                }
                trackEvent("tone_p_x_sug_tosuglst_ck", params);
            }
        }

        // A separate map keeps the product, user and POI fields out of this summary event, which
        // carries only type and page.
        Map<String, Object> map = new HashMap<>();
        map.put("type",addressParam.addressType);
        map.put("page","sug");
        trackEvent("kf_sug_addrItem_ck",map);
    }

    /**
     * The main query decides type_page, while cityQuery decides the event id and fills "query".
     * For example, query "" and cityQuery "be" give type_page "rec" and send
     * tone_p_x_adrs_citysuglst_ck with query "be".
     */
    public static void trackCitySugClick(AddressParam addressParam, RpcCity rpcCity, String query, String cityQuery) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("productid", addressParam.productid);
        UserInfoCallback userInfoCallback = addressParam.getUserInfoCallback;
        if (userInfoCallback != null) {
            String phone = userInfoCallback.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            }
        }
        params.put("type_od", getAddressTypeName(addressParam.addressType));
        params.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        // A null city still sends both events, just without content and city_id.
        if (rpcCity != null) {
            params.put("content", rpcCity.name);
            params.put("city_id", rpcCity.cityId);
        }
        if (TextUtils.isEmpty(cityQuery)) {
            trackEvent("tone_p_x_adrs_cityreclst_ck", params);
        } else {
            params.put("query", cityQuery);
            trackEvent("tone_p_x_adrs_citysuglst_ck", params);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("type",addressParam.addressType);
        map.put("page","sug");
        trackEvent("kf_sug_cityItem_ck",map);
    }

    /**
     * commonPoi must be non-null, because buildCommonPoiParams reads its fields directly. For
     * addressType other than 1 or 2 the map is built but nothing is sent.
     */
    public static void trackHomeAddressClick(AddressParam addressParam, RpcCommonPoi commonPoi) {
        if (addressParam == null) {
            return;
        }
        HashMap<String, Object> params = buildCommonPoiParams(commonPoi);
        if (addressParam.addressType == 1) {
            trackEvent("tone_p_x_adrs_fromhmaddr_ck", params);
        } else if (addressParam.addressType == 2) {
            trackEvent("tone_p_x_adrs_tohmaddr_ck", params);
        }
    }

    /**
     * Same shape as the home click; only the event ids differ.
     */
    public static void trackWorkAddressClick(AddressParam addressParam, RpcCommonPoi commonPoi) {
        if (addressParam == null) {
            return;
        }
        HashMap<String, Object> params = buildCommonPoiParams(commonPoi);
        if (addressParam.addressType == 1) {
            trackEvent("tone_p_x_adrs_fromwkaddr_ck", params);
        } else if (addressParam.addressType == 2) {
            trackEvent("tone_p_x_adrs_towkaddr_ck", params);
        }
    }

    /**
     * 搜索输入框文本输入
     */
    public static void trackQueryInputClick(AddressParam addressParam, RpcRecSug rpcRecSug, String query, String respTime) {
        // rpcRecSug is read without a check, so callers must pass a response object; respTime is
        // forwarded exactly as given.
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("productid", addressParam.productid);
        params.put("query", query);
        params.put("searchid", rpcRecSug.search_id);
        params.put("searchname", rpcRecSug.search_name);
        RpcPoiBaseInfo currentPoi = addressParam.currentAddress;
        if (currentPoi != null) {
            params.put("lng", String.valueOf(currentPoi.lng));
            params.put("lat", String.valueOf(currentPoi.lat));
        }
        params.put("resp_time", respTime);
        if (addressParam.addressType == 1) {
            trackEvent("tone_p_x_adrs_fromqryinput_ck", params);
        } else if (addressParam.addressType == 2) {
            trackEvent("tone_p_x_adrs_toqryinput_ck", params);
        }
    }

    /**
     * 推荐页输入点击
     */
    public static void trackRecommendInputClick(AddressParam addressParam, RpcRecSug rpcRecSug, String respTime) {
        if (addressParam == null) {
            return;
        }
        // Sends the same search and location fields as the query-input event, but without
        // productid or query.
        Map<String, Object> params = new HashMap<>();
        params.put("searchid", rpcRecSug.search_id);
        params.put("searchname", rpcRecSug.search_name);
        RpcPoiBaseInfo currentPoi = addressParam.currentAddress;
        if (currentPoi != null) {
            params.put("lng", String.valueOf(currentPoi.lng));
            params.put("lat", String.valueOf(currentPoi.lat));
        }
        params.put("resp_time", respTime);
        if (addressParam.addressType == 1) {
            trackEvent("tone_p_x_adrs_fromrecominput_ck", params);
        } else if (addressParam.addressType == 2) {
            trackEvent("tone_p_x_adrs_torecominput_ck", params);
        }
    }

    /**
     * Constant names become type_error values through toString, so renaming a constant changes the
     * reported value.
     */
    public static enum ErrorType {
        no_result,
        network_abnormal,
        service_abnormal;

        private ErrorType() {
        }
    }

    /**
     * 推荐页/sug页面异常信息提示
     */
    public static void trackErrorEvent(AddressParam addressParam, boolean isSug, ErrorType errorType) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type_od", getAddressTypeName(addressParam.addressType));
        // errorType must be non-null, since toString is called on it.
        params.put("type_error", errorType.toString());
        if (isSug) {
            trackEvent("tone_p_sug_error", params);
        } else {
            trackEvent("tone_p_rec_error", params);
        }
    }

    /**
     * The waypoint events carry no parameters; trackSimpleEvent passes a null map.
     */
    public static void trackWaypointAddClick() {
        trackSimpleEvent("gp_waypoint_add_ck");
    }

    public static void trackWaypointSubmitClick() {
        trackSimpleEvent("gp_waypoint_submit_ck");
    }

    public static void trackWaypointAddSwitch() {
        trackSimpleEvent("gp_waypoint_add_sw");
    }

    public static void trackWaypointDeleteClick() {
        trackSimpleEvent("gp_waypoint_delete_ck");
    }

    /**
     * type_page is "rec" when the query is empty and "sug" otherwise, matching the city click
     * events.
     */
    public static void trackSwitchCityClick(AddressParam addressParam, String query) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type_od", getAddressTypeName(addressParam.addressType));
        params.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        trackEvent("tone_p_x_adrs_swtcity_ck", params);
    }

    /**
     * As in trackCitySugClick, the page type comes from query, while the "query" key holds
     * cityQuery.
     */
    public static void trackCityQueryInput(AddressParam addressParam, String query, String cityQuery) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type_od", getAddressTypeName(addressParam.addressType));
        params.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        params.put("query", cityQuery);
        trackEvent("tone_p_x_adrs_cityqryinput_ck", params);
    }

    /**
     * The button type is forwarded as the raw int the caller gives, with no mapping.
     */
    public static void trackReportSugClick(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_type", type);
        trackEvent("map_report_SUG_ck", params);
    }

    public static void trackReportSugSwitch(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_type", type);
        trackEvent("map_report_SUG_sw", params);
    }

    public static void trackNoResultClick() {
        trackSimpleEvent("click_no_result");
    }

    public static void trackHaveResultClick() {
        trackSimpleEvent("click_have_result");
    }

    public static void trackChooseReportPoi(String poiId) {
        Map<String, Object> params = new HashMap<>();
        params.put("poi_id", poiId);
        trackEvent("choose_report_poi", params);
    }

    public static void trackReportTypeClick(int type) {
        // Initial capacity 1 because the map only ever holds report_type.
        Map<String, Object> params = new HashMap<>(1);
        params.put("report_type", type);
        trackEvent("choose_report_type", params);
    }

    /**
     * Picks one of four events from addressType and query emptiness; unlike the suggestion click,
     * no passenger_id is added.
     */
    public static void trackCancelClick(AddressParam addressParam, String query) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("productid", addressParam.productid);
        UserInfoCallback userInfoCallback = addressParam.getUserInfoCallback;
        if (userInfoCallback != null) {
            String phoneNum = userInfoCallback.getPhone();
            if (!TextUtils.isEmpty(phoneNum)) {
                params.put("phone", phoneNum);
            }
        }
        if (addressParam.addressType == 1) {
            if (TextUtils.isEmpty(query)) {
                trackEvent("tone_p_x_adrs_fromaddrcancl_ck", params);
            } else {
                trackEvent("tone_p_x_sug_fromaddrcancl_ck", params);
            }
        } else if (addressParam.addressType == 2) {
            if (TextUtils.isEmpty(query)) {
                trackEvent("tone_p_x_adrs_toaddrcancl_ck", params);
            } else {
                trackEvent("tone_p_x_sug_toaddrcancl_ck", params);
            }
        }
    }

    public static void trackClearQueryClick(AddressParam addressParam) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type_od", getAddressTypeName(addressParam.addressType));
        // The event id is the same for every addressType; only type_od tells origin and
        // destination apart.
        trackEvent("tone_p_x_adrs_toclearquery_ck", params);
    }

    public static void trackSugPageSwitch(AddressParam addressParam) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Uses the raw addressType int, not the label from getAddressTypeName.
        params.put("type",addressParam.addressType);
        params.put("page","sug");
        trackEvent("kf_sug_pg_sw",params);
    }

    /**
     * Maps 3 to "home", 4 to "company", 1 to "origin", 2 to "dest", and every other value, for
     * example 0 or 5, to "first_page".
     */
    public static String getAddressTypeName(int type) {
        String addressName = "first_page";
        if (type == 3) {
            addressName = "home";
        } else if (type == 4) {
            addressName = "company";
        } else if (type == 1) {
            addressName = "origin";
        } else if (type == 2) {
            addressName = "dest";
        }
        return addressName;
    }

    /**
     * Sends the same event id as trackSwitchCityClick with type_od fixed to "first_page", for
     * callers that have no AddressParam.
     */
    public static void trackDefaultSwitchCity() {
        Map<String, Object> params = new HashMap<>();
        params.put("type_od", "first_page");
        params.put("type_page", TextUtils.isEmpty("") ? "rec" : "sug");
        trackEvent("tone_p_x_adrs_swtcity_ck", params);
    }
    /**
     * Funnels parameterless events into trackEvent with a null map.
     */
    public static void trackSimpleEvent(String eventName) {
        trackEvent(eventName, null);
    }

    /**
     * Phone is put even when null or empty, unlike the suggestion events; the query is attached
     * only when leaving, so the quit event records what was typed.
     */
    public static void trackDestinationSwitch(AddressParam addressParam, boolean isOn) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        UserInfoCallback userInfoCallback = addressParam.getUserInfoCallback;
        if (userInfoCallback != null) {
            params.put("phone", userInfoCallback.getPhone());
            params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
        }
        if (!isOn) {
            params.put("query", addressParam.query);
        }
        trackEvent(isOn ? "pas_destination_sw" : "pas_destination_quit", params);
    }

    /**
     * Same user fields as the destination switch; isOn only picks the event id.
     */
    public static void trackDropOffConfirmSwitch(AddressParam addressParam, boolean isOn) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        UserInfoCallback userInfoCallback = addressParam.getUserInfoCallback;
        if (userInfoCallback != null) {
            params.put("phone", userInfoCallback.getPhone());
            params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
        }
        trackEvent(isOn ? "pas_dropoff_confirm_sw" : "pas_dropoff_confirm_quit", params);
    }

    /**
     * Unlike its siblings this one still sends the event when addressParam is null, just without
     * user fields.
     */
    public static void trackDropOffConfirmBack(AddressParam addressParam) {
        Map<String, Object> params = new HashMap<>();
        if (addressParam != null) {
            UserInfoCallback userInfoCallback = addressParam.getUserInfoCallback;
            if (userInfoCallback != null) {
                params.put("phone", userInfoCallback.getPhone());
                params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
            }
        }
        trackEvent("dropoff_confirm_back_ck", params);
    }

    public static void trackDropOffRegoFailed(AddressParam addressParam, LatLng latLng) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        UserInfoCallback userInfoCallback = addressParam.getUserInfoCallback;
        if (userInfoCallback != null) {
            params.put("phone", userInfoCallback.getPhone());
            params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
        }
        // Latitude and longitude are sent with the numeric type LatLng holds, not converted to
        // strings.
        if (latLng != null) {
            params.put("rego_lat", latLng.latitude);
            params.put("rego_lng", latLng.longitude);
        }
        trackEvent("drop_off_rego_failed", params);
    }

    /**
     * StartPoint and EndPoint may be null; each group of fields is added only when its source is
     * present, so the event is always sent.
     */
    public static void trackDropOffConfirmButtonClick(AddressParam addressParam, RpcPoi StartPoint, RpcPoi EndPoint) {
        Map<String, Object> params = new HashMap<>();
        if (addressParam != null) {
            UserInfoCallback userInfoCallback = addressParam.getUserInfoCallback;
            if (userInfoCallback != null) {
                params.put("phone", userInfoCallback.getPhone());
                params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
            }
        }
        // base_info is read only after isValid() returns true.
        if (StartPoint != null && StartPoint.isValid()) {
            params.put("poiid_confirm", StartPoint.base_info.poi_id);
            params.put("poi_display_name_confirm", StartPoint.base_info.displayname);
        }
        // Card texts depend only on extend_info and its card parts, not on isValid, so they can be
        // sent without the confirmed POI fields.
        if(StartPoint != null && StartPoint.extend_info != null){
            StartBottomCardInfo cardInfo = StartPoint.extend_info.dropOffCardInfo;
            if(cardInfo != null){
                if(cardInfo.cardTop != null){
                    params.put("card_top_text", cardInfo.cardTop.content);
                }
                if(cardInfo.cardBottom != null){
                    params.put("card_bottom_text", cardInfo.cardBottom.content);
                }
            }
        }
        // The end point contributes only its display name, under a key without the "_confirm"
        // suffix.
        if (EndPoint != null && EndPoint.isValid()) {
            params.put("poi_display_name", EndPoint.base_info.displayname);
        }

        trackEvent("dropoff_confirm_button_ck", params);
    }

    public static void trackDropOffUpSideSwitch(AddressParam addressParam, String content) {
        if (addressParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        UserInfoCallback userInfoCallback = addressParam.getUserInfoCallback;
        if (userInfoCallback != null) {
            params.put("phone", userInfoCallback.getPhone());
            params.put("passenger_id", addressParam.getUserInfoCallback.getUid());
        }
        // content is stored as given; a null value still creates the key.
        params.put("dropoff_up_side_desc", content);
        trackEvent("dropoff_up_side_sw", params);
    }

    /**
     * Null ids are replaced with empty strings so both keys are always present. For example,
     * passengerId null, searchId "s1", level 2, type 1 sends passenger_id "", search_id "s1",
     * location_type 2, page_type 1.
     */
    public static void trackPoiReportEntranceClick(@Nullable String passengerId, @Nullable String searchId,
                                                   int level, int type) {
        if (passengerId == null) {
            passengerId = "";
        }
        if (searchId == null) {
            searchId = "";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("passenger_id", passengerId);
        params.put("search_id", searchId);
        params.put("location_type", level);
        params.put("page_type", type);
        trackEvent("map_kf_poi_report_entrance_ck", params);
    }

    /**
     * Same fields and null handling as the entrance click; only the event id differs.
     */
    public static void trackPoiReportEntranceSwitch(@Nullable String passengerId, @Nullable String searchId,
                                                    int level, int type) {
        if (passengerId == null) {
            passengerId = "";
        }
        if (searchId == null) {
            searchId = "";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("passenger_id", passengerId);
        params.put("search_id", searchId);
        params.put("location_type", level);
        params.put("page_type", type);
        trackEvent("map_kf_poi_report_entrance_sw", params);
    }

    /**
     * Uses the same keys as trackSugItemClick (uid, content, address, poi_lng, poi_lat), so
     * saved-place and suggestion clicks report matching fields. commonPoi must be non-null.
     */
    public static HashMap<String, Object> buildCommonPoiParams(RpcCommonPoi commonPoi) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", commonPoi.poi_id);
        params.put("content", commonPoi.displayName);
        params.put("address", commonPoi.address);
        params.put("poi_lng", commonPoi.longitude);
        params.put("poi_lat", commonPoi.latitude);
        return params;
    }

    /**
     * Every event in the class passes through here, so changing this line redirects all tracking;
     * params may be null for simple events.
     */
    public static void trackEvent(String eventId, Map<String, Object> params) {
        Omega.trackEvent(eventId, params);
    }

}
