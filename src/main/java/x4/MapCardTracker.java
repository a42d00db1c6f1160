/*
 * Builds a fresh parameter map for each map-card UI event and sends it once through
 * Omega.trackEvent under a fixed event name; no state is kept between calls. Welcome and function
 * card events read search_id, city_id and poi_id from r4.SearchInfo when it is not null and stamp
 * time_mark with the current epoch milliseconds, function cards also adding card_style.
 * Communicate card events instead read search data and the last known location from a p4.FlowScene
 * and add content and card_style. Double-roller events carry only the two page ids and no time
 * mark.
 */
package x4;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * 地图卡片信息流打点
 */
public class MapCardTracker {

    /**
     * 欢迎卡曝光
     */
    public static void trackWelcomeCardSw(r4.SearchInfo searchInfo) {
        // The three welcome-card methods differ only in the event name passed to trackWelcomeCard.
        MapCardTracker.trackWelcomeCard("map_welcome_card_sw", searchInfo);
    }

    /**
     * 欢迎卡确认点击
     */
    public static void trackWelcomeCardConfirm(r4.SearchInfo searchInfo) {
        MapCardTracker.trackWelcomeCard("map_welcome_card_confirm_ck", searchInfo);
    }

    /**
     * 欢迎卡关闭点击
     */
    public static void trackWelcomeCardExit(r4.SearchInfo searchInfo) {
        MapCardTracker.trackWelcomeCard("map_welcome_card_exit_ck", searchInfo);
    }

    public static void trackWelcomeCard(String stringEvent, r4.SearchInfo searchInfo) {
        // A null searchInfo is allowed: the event is still sent, carrying only time_mark. Field
        // values are put as they are, so null ids become null map entries.
        Map<String, Object> params = new HashMap<>();
        if (searchInfo != null) {
            params.put("search_id", searchInfo.search_id);
            params.put("city_id", searchInfo.city_Id);
            params.put("poi_id", searchInfo.poi_id);
        }
        params.put("time_mark", System.currentTimeMillis());
        Omega.trackEvent(stringEvent, params);
    }

    /**
     * 功能卡曝光
     */
    public static void trackFunctionCardSw(r4.SearchInfo searchInfo, int style) {
        // Exposure, exit and back go through trackFunctionCardEvent; only confirm builds its map
        // inline because it adds is_change.
        MapCardTracker.trackFunctionCardEvent("map_function_card_sw", searchInfo, style);
    }

    /**
     * 功能卡确认点击
     */
    public static void trackFunctionCardConfirm(r4.SearchInfo searchInfo, boolean isNeedChange, int style) {
        // Same search fields as trackFunctionCardEvent plus is_change, sent as the string "1" or
        // "0" rather than a boolean, e.g. isNeedChange=true gives is_change="1".
        Map<String, Object> params = new HashMap<>();
        if (searchInfo != null) {
            params.put("search_id", searchInfo.search_id);
            params.put("city_id", searchInfo.city_Id);
            params.put("poi_id", searchInfo.poi_id);
        }
        params.put("is_change", isNeedChange ? "1" : "0");
        params.put("time_mark", System.currentTimeMillis());
        // card_style is the caller's int passed through unchanged; its values are not checked
        // here.
        params.put("card_style", style);
        Omega.trackEvent("map_function_card_confirm_ck", params);
    }

    /**
     * 功能卡关闭点击
     */
    public static void trackFunctionCardExit(r4.SearchInfo searchInfo, int style) {
        MapCardTracker.trackFunctionCardEvent("map_function_card_exit_ck", searchInfo, style);
    }

    /**
     * 功能卡返回点击
     */
    public static void trackFunctionCardBack(r4.SearchInfo searchInfo, int style) {
        MapCardTracker.trackFunctionCardEvent("map_function_card_back_ck", searchInfo, style);
    }

    public static void trackFunctionCardEvent(String stringEvent, r4.SearchInfo searchInfo,int style) {
        // Like trackWelcomeCard but adds card_style, so a null searchInfo still yields an event
        // with time_mark and card_style.
        Map<String, Object> params = new HashMap<>();
        if (searchInfo != null) {
            params.put("search_id", searchInfo.search_id);
            params.put("city_id", searchInfo.city_Id);
            params.put("poi_id", searchInfo.poi_id);
        }
        params.put("time_mark", System.currentTimeMillis());
        params.put("card_style", style);
        Omega.trackEvent(stringEvent, params);
    }

    /**
     * 通信卡曝光
     */
    public static void trackCommunicateCardSw(String entrance, int style, p4.FlowScene flowScene) {
        // search_id is added only when flowScene, its sceneInfo and the search data are all
        // present; poi_id further requires hasPoi(), which is checked before base_info is read.
        Map<String, Object> params = new HashMap<>();
        if (flowScene != null && flowScene.sceneInfo != null && flowScene.sceneInfo.getSearchData() != null) {
            params.put("search_id", flowScene.sceneInfo.getSearchData().searchId);
            if (flowScene.sceneInfo.getSearchData().hasPoi()) {
                params.put("poi_id", flowScene.sceneInfo.getSearchData().base_info.poi_id);
            }
        }
        // Location is looked up separately, so it can be reported even when search data is
        // missing; if getLastLocation returns null, user_lat and user_lng are both left out.
        if (flowScene != null && flowScene.context != null) {
            LatLng latLng = w4.LocationUtil.getLastLocation(flowScene.context);
            if (latLng != null) {
                params.put("user_lat", latLng.latitude);
                params.put("user_lng", latLng.longitude);
            }
        }
        // content and card_style are always sent, even when flowScene is null, so the smallest
        // possible event carries just these two fields.
        params.put("content", entrance);
        params.put("card_style", style);
        Omega.trackEvent("map_communicate_card_sw", params);
    }

    /**
     * 通信卡确认点击
     */
    public static void trackCommunicateCardConfirm(String entrance, int style, p4.FlowScene flowScene) {
        // Builds exactly the same parameters as trackCommunicateCardSw; only the event name
        // differs.
        Map<String, Object> params = new HashMap<>();
        if (flowScene != null && flowScene.sceneInfo != null && flowScene.sceneInfo.getSearchData() != null) {
            params.put("search_id", flowScene.sceneInfo.getSearchData().searchId);
            if (flowScene.sceneInfo.getSearchData().hasPoi()) {
                params.put("poi_id", flowScene.sceneInfo.getSearchData().base_info.poi_id);
            }
        }
        if (flowScene != null && flowScene.context != null) {
            LatLng latLng = w4.LocationUtil.getLastLocation(flowScene.context);
            if (latLng != null) {
                params.put("user_lat", latLng.latitude);
                params.put("user_lng", latLng.longitude);
            }
        }
        params.put("content", entrance);
        params.put("card_style", style);
        Omega.trackEvent("map_communicate_card_confirm_ck", params);
    }

    /**
     * 通信卡关闭点击
     */
    public static void trackCommunicateCardExit(String entrance, int style, p4.FlowScene flowScene) {
        // Identical parameter logic to trackCommunicateCardSw, reported as the exit click.
        Map<String, Object> params = new HashMap<>();
        if (flowScene != null && flowScene.sceneInfo != null && flowScene.sceneInfo.getSearchData() != null) {
            params.put("search_id", flowScene.sceneInfo.getSearchData().searchId);
            if (flowScene.sceneInfo.getSearchData().hasPoi()) {
                params.put("poi_id", flowScene.sceneInfo.getSearchData().base_info.poi_id);
            }
        }
        if (flowScene != null && flowScene.context != null) {
            LatLng latLng = w4.LocationUtil.getLastLocation(flowScene.context);
            if (latLng != null) {
                params.put("user_lat", latLng.latitude);
                params.put("user_lng", latLng.longitude);
            }
        }
        params.put("content", entrance);
        params.put("card_style", style);
        Omega.trackEvent("map_communicate_card_exit_ck", params);
    }


    /**
     * 通信卡被动收起
     */
    public static void trackCommunicateCardPassiveClose(String entrance, int style, p4.FlowScene flowScene) {
        // Identical parameter logic to trackCommunicateCardSw, reported under the passive-close
        // event name.
        Map<String, Object> params = new HashMap<>();
        if (flowScene != null && flowScene.sceneInfo != null && flowScene.sceneInfo.getSearchData() != null) {
            params.put("search_id", flowScene.sceneInfo.getSearchData().searchId);
            if (flowScene.sceneInfo.getSearchData().hasPoi()) {
                params.put("poi_id", flowScene.sceneInfo.getSearchData().base_info.poi_id);
            }
        }
        if (flowScene != null && flowScene.context != null) {
            LatLng latLng = w4.LocationUtil.getLastLocation(flowScene.context);
            if (latLng != null) {
                params.put("user_lat", latLng.latitude);
                params.put("user_lng", latLng.longitude);
            }
        }
        params.put("content", entrance);
        params.put("card_style", style);
        Omega.trackEvent("map_communicate_card_passive_close", params);
    }

    /**
     * 双滚轮卡片曝光
     *
     * @param entrance 入口页面 id
     * @param pageId 页面 id
     */
    public static void trackDoubleRollerSw(String entrance, String pageId) {
        // Double-roller events send only entrance_page_id and page_id, with no time_mark or search
        // data; null ids are put as null values.
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", entrance);
        params.put("page_id", pageId);
        Omega.trackEvent("map_didisix_double_roller_sw", params);
    }

    /**
     * 双滚轮卡片确认点击
     * @param entrance 入口页面 id
     * @param pageId 页面 id
     */
    public static void trackDoubleRollerConfirm(String entrance, String pageId) {
        // Same two fields as the exposure event, under the confirm event name.
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", entrance);
        params.put("page_id", pageId);
        Omega.trackEvent("map_didisix_doubleroller_confirm_ck", params);
    }

    /**
     * 双滚轮卡片取消点击
     * @param entrance 入口页面 id
     * @param pageId 页面 id
     */
    public static void trackDoubleRollerCancel(String entrance, String pageId) {
        // Same two fields, under the cancel event name.
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", entrance);
        params.put("page_id", pageId);
        Omega.trackEvent("map_didisix_doubleroller_cancel_ck", params);
    }

    /**
     * 不在此区域按钮点击
     * @param entrance 入口页面 id
     * @param pageId 页面 id
     */
    public static void trackDoubleRollerNotInArea(String entrance, String pageId) {
        // Same two fields, under the not-in-this-area event name.
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", entrance);
        params.put("page_id", pageId);
        Omega.trackEvent("map_didisix_doubleroller_notinthisarea_ck", params);
    }
}
