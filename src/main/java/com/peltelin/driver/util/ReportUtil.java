/*
 * Sends analytics events through the OmegaTracker singleton. Each public report method builds a
 * fresh attribute map from its arguments, or sends a bare event id, and then calls trackEvent or
 * trackEventWithAttrs once. A few methods also read shared order state: getCurrentPageName turns
 * the status of the order held by OrderCache into a page label, and getCurrentOrderInfo asks
 * OrderServingClient for order info and catches any exception. The online and offline click
 * reporters attach a logic version only for the pages that isTripEndOrCancelPage accepts. Methods
 * ending in Default forward to their full versions with a fixed argument, so both paths emit the
 * same event.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and no state is kept between calls, so each report call stands on its
 * own.
 */
public final class ReportUtil {
    /**
     * Matches the prefix written literally into most event ids in this class; the privacy event
     * tech_kf_privacy_report does not carry it.
     */
    public static final String EVENT_ID_PREFIX = "hh_";

    // 主动上下线逻辑版本，取值 new / old
    public static final String TRIP_END_LOGIC_VERSION_OLD = "old";
    /**
     * The Default click reporters always send the old value, and either value is recorded only
     * when isTripEndOrCancelPage accepts the page.
     */
    public static final String TRIP_END_LOGIC_VERSION_NEW = "new";

    /**
     * Integer codes for the pull_type attribute; the serial-order card reporters take pull_type as
     * a plain int and store it unchanged, so they accept any int.
     */
    public interface PullType {
        int MAIN_CANCEL = 1;
        int ORDER_DETAIL = 2;
    }

    /**
     * 首页消息点击
     */
    public static void reportHomeMsgClick() {
        OmegaTracker.getInstance().trackEvent("hh_home_msg_ck");
    }
    /**
     * 首页主动离线点击（旧逻辑版本）
     */
    public static void reportHomeOfflineClickDefault(String page) {
        // Forwards with the old logic version; on pages other than trip_end or trip_cancel the
        // version is dropped, so the event then holds only the page.
        reportHomeOfflineClick(page, TRIP_END_LOGIC_VERSION_OLD);
    }
    /**
     * 电话点击
     */
    public static void reportPhoneClick(String page, String oid,String tid,int orderState) {
        // Each value goes into the map as given, including null ids; orderState is boxed to an
        // Integer.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", oid);
        map.put("travel_id", tid);
        map.put("order_status", orderState);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_phone_ck", map);
    }
    /**
     * 消息项点击
     */
    public static void reportMsgItemClick(String page , String statisticsContent) {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("statistics_content", statisticsContent);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_msg_item_ck",map);
    }
    /**
     * 首页扫一扫点击
     */
    public static void reportHomeScanIconClick() {
        OmegaTracker.getInstance().trackEvent("hh_home_scan_icon_ck");
    }

    public static void reportSec_ck() {
        OmegaTracker.getInstance().trackEvent("hh_sec_ck");
    }

    /**
     * 通用服务请求结果上报，code 为空时记为 -1
     */
    public static void reportCommonServiceRequestResult(String method, String code, Map<String, Object> map) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("method", method);
        // TextUtil.isEmpty decides the fallback: an empty code is sent as "-1", and any other
        // string, even "0", is passed through unchanged.
        data.put("code", TextUtil.isEmpty(code) ? "-1" : code);
        // The caller's entries are merged after method and code, so a map that contains either key
        // overwrites them; a null map adds nothing.
        if (map != null) {
            data.putAll(map);
        }
        OmegaTracker.getInstance().trackEventWithAttrs("hh_driver_common_service_request_result_en", data);
    }

    /**
     * 按当前订单状态返回页面名，无订单或其他状态返回空串
     */
    public static String getCurrentPageName() {
        // Returns a label only for statuses 1, 2 and 4. For example, status 2 gives the second
        // label, while status 3, any other value, or no current order gives the empty string,
        // which callers then send as the page attribute.
        if (OrderCache.getInstance().getCurrentOrder() != null) {
            int orderStatus = OrderCache.getInstance().getCurrentOrder()
                    .getOrderStatus();
            if (orderStatus == 1) {
                return "接驾页";
            }
            if (orderStatus == 2) {
                return "等待乘客页";
            }
            if (orderStatus == 4) {
                return "送驾页";
            }
        }
        return "";
    }

    public static void reportSerialOrderCardCancelClick(int pull_type) {
        HashMap<String, Object> data = new HashMap<>();
        // A null from getCurrentOrderInfo becomes an empty order id; when the lookup throws, the
        // fresh NOrderInfo built there is used instead and its mOrderId is sent.
        data.put("order_id", getCurrentOrderInfo() == null ? "" : getCurrentOrderInfo().mOrderId);
        data.put("pull_type", pull_type);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_serial_order_card_cancel_ck", data);
    }

    /**
     * 首页主动接单点击
     */
    public static void reportHomeOnlineClick(String page,String logicVersion) {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        // logic_version is attached only for trip_end or trip_cancel. For example, page "home"
        // sends just page, while page "trip_end" with "new" sends page plus logic_version=new.
        if (isTripEndOrCancelPage(page)) {
            map.put("logic_version", logicVersion);
        }
        OmegaTracker.getInstance().trackEventWithAttrs("hh_home_online_ck",map);
    }
    /**
     * 首页我的点击
     */
    public static void reportHomePersonalClick() {
        OmegaTracker.getInstance().trackEvent("hh_home_personal_ck");
    }
    /**
     * 首页奖励item点击
     */
    public static void reportHomeRewardItemClick(String activity_id) {
        Map<String,Object> map = new HashMap<>();
        map.put("activity_id",activity_id);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_home_rewarditem_ck",map);
    }
    /**
     * 首页主动接单点击（旧逻辑版本）
     */
    public static void reportHomeOnlineClickDefault(String page) {
        // Same forwarding as reportHomeOfflineClickDefault, here for the online click event.
        reportHomeOnlineClick(page, TRIP_END_LOGIC_VERSION_OLD);
    }
    /**
     * 页面加载完成
     */
    public static void reportMainContainerLoadSuccess() {
        OmegaTracker.getInstance().trackEvent("hh_main_container_load_success_sw");
    }
    /**
     * 页面展示
     */
    public static void reportDriPageShowDefault(String page) {
        // Passing null means the page-show event carries only the page attribute.
        reportDriPageShow(page, null);
    }
    /**
     * 取消前规则点击
     */
    public static void reportBeforeCancelPgRuleClick() {
        OmegaTracker.getInstance().trackEvent("hh_before_cancel_pg_rule_ck");
    }
    /**
     * 首页首次授权申请弹窗_底部按钮点击
     */
    public static void reportHomePrivacyPopupBtnClick(String title,String bt_txt) {
        Map<String,Object> map = new HashMap<>();
        // The popup type is a fixed value here, so only title and button text vary between calls;
        // the link-click and show reporters for this popup use the same fixed value.
        map.put("popup_type", "首次授权申请");
        map.put("title",title);
        map.put("bt_txt",bt_txt);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_home_privacy_popup_bt_ck",map);
    }
    /**
     * 首页d2p点击
     */
    public static void reportD2pIconClick(String act_type) {
        Map<String,Object> map = new HashMap<>();
        // The page comes from the current order status rather than from the caller, so it is the
        // empty string when no order in status 1, 2 or 4 is cached.
        map.put("page", getCurrentPageName());
        // An empty act_type is normalised to "", so the attribute is always present.
        map.put("act_type", TextUtil.isEmpty(act_type) ? "" : act_type);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_d2p_icon_ck",map);
    }
    /**
     * 首页热力图曝光
     */
    public static void reportHomeHotmapShow() {
        OmegaTracker.getInstance().trackEvent("hh_home_hotmap_sw");
    }
    /**
     * 取消车单问题列表点击
     */
    public static void reportCancelOrderQuestionClick() {
        OmegaTracker.getInstance().trackEvent("hh_cancel_order_question_ck");
    }
    /**
     * app启动
     */
    public static void reportAppLaunch() {
        OmegaTracker.getInstance().trackEvent("hh_launch_sw");
    }
    /**
     * 串单拉取大卡片 sw
     */
    public static void reportSerialOrderCardShow(int pull_type) {
        HashMap<String, Object> data = new HashMap<>();
        // Looks up the order id the same way as the cancel and confirm card reporters.
        data.put("order_id", getCurrentOrderInfo() == null ? "" : getCurrentOrderInfo().mOrderId);
        data.put("pull_type", pull_type);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_serial_order_card_sw", data);
    }
    /**
     * 首页d2p  入口曝光
     */
    public static void reportD2pIconShow(String act_type) {
        Map<String,Object> map = new HashMap<>();
        // As with the click reporter, page is derived from OrderCache and act_type falls back to
        // "".
        map.put("page", getCurrentPageName());
        map.put("act_type", TextUtil.isEmpty(act_type) ? "" : act_type);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_d2p_icon_sw",map);
    }

    /**
     * 首页热力图点击
     */
    public static void reportHomeHotmapClick() {
        OmegaTracker.getInstance().trackEvent("hh_home_hotmap_ck");
    }

    /**
     * 取消前流程页曝光
     */
    public static void reportBeforeCancelPgShow(boolean is_reward, int flag , String order_id) {
        Map<String,Object> map = new HashMap<>();

        // The boolean is encoded as 1 or 0; flag is sent under is_new_version unchanged.
        map.put("is_reward", is_reward ? 1 : 0);
        map.put("is_new_version", flag);
        map.put("order_id", order_id);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_before_cancel_pg_sw",map);
    }
    /**
     * Generic page-show reporter. Page is put first and the caller's extras after it, so an extras
     * entry named page replaces the argument; a null map leaves just the page.
     */
    public static void reportDriPageShow(String page,Map<String, Object> map) {
        Map<String, Object> data = new HashMap<>();
        data.put("page", page);
        if (map != null) {
            data.putAll(map);
        }
        OmegaTracker.getInstance().trackEventWithAttrs("hh_dri_pg_sw",data);
    }
    /**
     * 消息展示
     */
    public static void reportMsgItemShow(String page , String statisticsContent) {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("statistics_content", statisticsContent);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_msg_item_sw",map);
    }
    /**
     * 取消车单规则点击
     */
    public static void reportCancelOrderRuleClick() {
        OmegaTracker.getInstance().trackEvent("hh_cancel_order_rule_ck");
    }
    /**
     * d2p  弹窗曝光
     */
    public static void reportD2pAutoPopupShow(String act_type) {
        Map<String,Object> map = new HashMap<>();
        // Unlike the d2p icon events, this popup event carries no page attribute.
        map.put("act_type", TextUtil.isEmpty(act_type) ? "" : act_type);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_d2p_auto_popup_sw",map);
    }
    /**
     * Defaults to a new NOrderInfo, so a thrown exception still yields a non-null object. A null
     * returned by OrderServingClient is passed through, which is why callers test the result for
     * null.
     */
    public static NOrderInfo getCurrentOrderInfo() {
        NOrderInfo orderInfo = new NOrderInfo();
        try {
            orderInfo = OrderServingClient.getOrderInfo();
        } catch (Exception exception) {
            // The exception is only printed; the caller gets the default object and still sends
            // its event.
            exception.printStackTrace();
        }

        return orderInfo;
    }


    /**
     * Uses the same attribute keys as reportPersonalInfoAppRightsClick; only the event id differs.
     */
    public static void reportPersonalInfoAppRightsShow(String name, String message) {
        Map<String,Object> map = new HashMap<>();
        map.put("item_name", name);
        map.put("bt_txt", message);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_personal_info_app_rights_sw",map);
    }

    /**
     * 首页奖励卡片曝光
     */
    public static void reportHomeRewardCardShow(String activity_id) {
        Map<String,Object> map = new HashMap<>();
        map.put("activity_id",activity_id);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_home_reward_card_sw",map);
    }
    /**
     * 通用服务请求结果上报
     */
    public static void reportCommonServiceRequestResultDefault(String method, String message) {
        // The second argument is used as the code, so an empty message reports "-1", and no extra
        // attributes are merged.
        reportCommonServiceRequestResult(method, message, null);
    }

    /**
     * 首页icon曝光
     */
    public static void reportHomeIconShow(String txt) {
        Map<String,Object> map = new HashMap<>();
        map.put("icon_txt", txt);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_home_icon_sw",map);
    }

    /**
     * 个人中心应用权限页点击
     */
    public static void reportPersonalInfoAppRightsClick(String name, String message) {
        Map<String,Object> map = new HashMap<>();
        map.put("item_name", name);
        map.put("bt_txt", message);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_personal_info_app_rights_ck",map);
    }

    /**
     * 取消订单页曝光
     */
    public static void reportCancelOrderPgShow(int from, String txt, String subTxt) {
        Map<String ,Object> objectMap=new HashMap<>();
        // from is boxed to an Integer; txt and sub_txt are sent as given.
        objectMap.put("from", from);
        objectMap.put("txt", txt);
        objectMap.put("sub_txt", subTxt);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_cancel_order_pg_sw",objectMap);
    }

    /**
     * 首页主动离线点击
     */
    public  static void reportHomeOfflineClick(String page,String logicVersion) {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        // Same trip_end/trip_cancel gate as the online click; for other pages logicVersion is
        // dropped.
        if (isTripEndOrCancelPage(page)) {
            map.put("logic_version", logicVersion);
        }
        OmegaTracker.getInstance().trackEventWithAttrs("hh_home_offline_ck",map);
    }

    /**
     * 首页首次授权申请弹窗_展示
     */
    public static void reportHomePrivacyPopupShow(String title) {
        Map<String ,Object> map=new HashMap<>();
        map.put("popup_type", "首次授权申请");
        map.put("title",title);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_home_privacy_popup_sw", map);
    }

    /**
     * 首页扫一扫曝光
     */
    public static void reportHomeScanIconShow() {
        OmegaTracker.getInstance().trackEvent("hh_home_scan_icon_sw");
    }

    /**
     * 首页首次授权申请弹窗_底部链接点击
     */
    public static void reportHomePrivacyPopupLinkClick(String title, String text) {
        Map<String,Object> map = new HashMap<>();
        map.put("popup_type", "首次授权申请");
        map.put("title", title);
        map.put("link_txt", text);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_home_privacy_popup_link_ck", map);
    }

    /**
     * 首页icon 点击
     */
    public static void reportHomeIconClick(String txt) {
        Map<String,Object> map = new HashMap<>();
        map.put("icon_txt", txt);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_home_icon_ck", map);
    }

    /**
     * 取消前流程按钮点击
     */
    public static void reportBeforeCancelButtonClick(boolean is_reward, String bt_txt, int flag) {
        Map<String,Object> map = new HashMap<>();
        // Uses the same 1/0 encoding and flag key as reportBeforeCancelPgShow, so both
        // before-cancel events use matching values for is_reward and is_new_version.
        map.put("is_reward", is_reward ? 1 : 0);
        map.put("bt_txt", bt_txt);
        map.put("is_new_version", flag);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_before_cancel_pg_bt_ck", map);
    }

    /**
     * 取消订单失败弹窗曝光
     */
    public static void reportCancelOrderErrorPopShow() {
        OmegaTracker.getInstance().trackEvent("hh_cancel_order_error_pop_sw");
    }

    /**
     * IM 会话点击
     */
    public static void reportImClick(String home, String orderId,String tid, int orderState) {
        Map<String, Object> data = new HashMap<>();
        // The home argument is stored under the page key.
        data.put("page", home);
        data.put("order_id", orderId);
        data.put("travel_id", tid);
        data.put("order_status", orderState);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_im_ck", data);
    }
    /**
     * 首页仪表盘入口点击
     */
    public static void reportHomeDashboardIconClick() {
        OmegaTracker.getInstance().trackEvent("hh_home_dashboard_icon_ck");
    }
    /**
     * d2p  二维码邀请弹窗点击
     */
    public static void reportD2pQrInvitePopupClick(String activity_type) {
        Map<String,Object> map = new HashMap<>();
        map.put("page",getCurrentPageName());
        // Same page and act_type handling as the d2p icon events.
        map.put("act_type", TextUtil.isEmpty(activity_type) ? "" : activity_type);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_d2p_qrinvite_popup_ck", map);
    }
    /**
     * 取消订单失败弹窗按钮点击
     */
    public static void reportCancelOrderErrorBtClick(String txt) {
        Map<String,Object> map = new HashMap<>();
        map.put("bt_txt", txt);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_cancel_order_error_bt_ck", map);
    }
    /**
     * 串单拉取大卡片confirm点击
     */
    public static void reportSerialOrderCardConfirmClick(int pull_type) {
        HashMap<String, Object> data = new HashMap<>();
        // The third serial-card event; the order id is resolved as in
        // reportSerialOrderCardCancelClick.
        data.put("order_id", getCurrentOrderInfo() == null ? "" : getCurrentOrderInfo().mOrderId);
        data.put("pull_type", pull_type);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_serial_order_card_confirm_ck", data);
    }

    /**
     * 行程每一步打卡点
     */
    public static void reportTripStepShow(String page, String slide_id, String oid) {
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("slide_id",slide_id);
        map.put("order_id",oid);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_trip_step_sd", map);
    }

    public static boolean isTripEndOrCancelPage(String page) {
        // Putting the constants first means a null page simply returns false; any other string,
        // including a differently cased one such as "TRIP_END", also returns false.
        return "trip_end".equals(page) || "trip_cancel".equals(page);
    }

    /**
     * 营销资源位 点击
     * @param page, 卡片的事件属性page
     * log_data, 资源位的log_data
     */
    public static void reportMktResourceClick(final String page, final Map<String, Object> log_data) {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        // Page goes in before the log data, so a page key inside log_data takes precedence; a null
        // log_data is skipped.
        if (log_data != null) {
            map.putAll(log_data);
        }
        OmegaTracker.getInstance().trackEventWithAttrs("hh_mkt_resource_ck",map);
    }
    /**
     * 营销资源位 关闭
     * @param page, 卡片的事件属性page
     * log_data, 资源位的log_data
     */
    public static void reportMktResourceClose(final String page, final Map<String, Object> log_data) {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        if (log_data != null) {
            map.putAll(log_data);
        }
        OmegaTracker.getInstance().trackEventWithAttrs("hh_mkt_resource_close",map);
    }
    /**
     * 营销资源位 资源位加载失败
     * @param resName, 资源位的resource_name
     * reason, 失败原因
     * log_data, 资源位的log_data
     */
    public static void reportMktResourceFailShow(final String resName, final int reason, final Map<String, Object> log_data) {
        Map<String,Object> map = new HashMap<>();
        // This failure event uses resource_name instead of page; reason is boxed, and log_data,
        // when present, may override either key.
        map.put("resource_name",resName);
        map.put("failure_reason",reason);
        if (log_data != null) {
            map.putAll(log_data);
        }
        OmegaTracker.getInstance().trackEventWithAttrs("hh_mkt_resource_fail_sw",map);
    }
    /**
     * 营销资源位 资源位展示成功
     * @param page, 卡片的事件属性page
     * log_data, 资源位的log_data
     */
    public static void reportMktResourceShow(final String page, final Map<String, Object> log_data) {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        if (log_data != null) {
            map.putAll(log_data);
        }
        OmegaTracker.getInstance().trackEventWithAttrs("hh_mkt_resource_sw",map);
    }

    /**
     * 订单详情取消
     */
    public static void reportOrderInfoCancelClick(String orderId) {
        Map<String,Object> map = new HashMap<>();
        map.put("order_id",orderId);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_order_info_cancel_ck",map);
    }

    /**
     * 订单详情通用弹窗点击了取消
     */
    public static void reportOrderInfoPopupCancelClick(String title, String orderId) {
        Map<String,Object> map = new HashMap<>();
        map.put("order_id",orderId);
        map.put("title",title);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_order_info_popup_cancel_ck",map);
    }

    /**
     * 订单详情通用弹窗点击了确定
     */
    public static void reportOrderInfoPopupConfirmClick(String title, String orderId) {
        Map<String,Object> map = new HashMap<>();
        map.put("order_id",orderId);
        map.put("title",title);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_order_info_popup_confirm_ck",map);
    }

    /**
     * 订单详情会话按钮点击上报，order_status 为 -1 时不上报状态
     */
    public static void reportOrderInfoImClick(String page,String order_id,String tid, int order_status) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id", order_id);
        map.put("travel_id", tid);
        // -1 stands for no status: with -1 the key is left out entirely, while any other value,
        // including 0, is sent.
        if (order_status != -1) {
            map.put("order_status", order_status);
        }
        OmegaTracker.getInstance().trackEventWithAttrs("hh_order_info_im_ck", map);
    }

    /**
     * 订单详情通用弹窗展示
     */
    public static void reportOrderInfoPopupShow(String title, String orderId) {
        Map<String,Object> map = new HashMap<>();
        map.put("order_id",orderId);
        map.put("title",title);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_order_info_popup_sw",map);
    }


    /**
     * 接驾大卡更多按钮的点击
     */
    public static void reportPickupMoreButtonClick(String page,String order_id,String tid) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order_id",order_id);
        map.put("travel_id",tid);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_pickup_more_bt_ck", map);
    }

    /**
     * 侧边栏 “设置”点击事件上报
     */
    public static void reportSidebarSettingClick(){
        OmegaTracker.getInstance().trackEvent("hh_sidebar_setting_ck");
    }
    /**
     * 隐私事件上报
     */
    public static void reportPrivacyReport(String keyword, String methodStack, String value) {
        Map<String, Object> map = new HashMap<>();
        // This event id has no hh_ prefix; all three values are sent as given.
        map.put("report", keyword);
        map.put("methodStack", methodStack);
        map.put("value", value);
        OmegaTracker.getInstance().trackEventWithAttrs("tech_kf_privacy_report", map);
    }

    /**
     * 串单下一单卡片点击
     */
    public static void reportSerialOrderNextOrderCardClick() {
        OmegaTracker.getInstance().trackEvent("hh_serial_order_nextorder_card_ck");
    }

    /**
     * 串单下一单卡片曝光
     */
    public static void reportSerialOrderNextOrderCardShow() {
        OmegaTracker.getInstance().trackEvent("hh_serial_order_nextorder_card_sw");
    }

    /**
     * 侧边栏item点击
     */
    public static void reportSidebarItemClick(final String item_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("item_id", item_id);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_sidebar_item_ck", map);
    }

    /**
     * 侧边栏电话点击
     */
    public static void reportSidebarPhoneClick() {
        OmegaTracker.getInstance().trackEvent("hh_sidebar_phone_ck");
    }

    /**
     * serving 请求响应上报
     */
    public static void reportServingRequestResponse(String method, String target, int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("method", method);
        map.put("target", target);
        // Here code is an int, so unlike reportCommonServiceRequestResult there is no empty-code
        // fallback.
        map.put("code", code);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_tech_android_serving_req_resp_ck", map);
    }

    /**
     * 改目的地弹窗同意点击
     */
    public static void reportChangeDestPopupAgreeClick(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_trip_changedest_popup_agree_ck", map);
    }

    /**
     * 改目的地弹窗拒绝点击
     */
    public static void reportChangeDestPopupRejectClick(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_trip_changedest_popup_reject_ck", map);
    }

    /**
     * 改目的地弹窗曝光
     */
    public static void reportChangeDestPopupShow(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_trip_changedest_popup_sw", map);
    }

    /**
     * d2p  弹窗点击
     */
    public static void reportD2pAutoPopupClick(String act_type) {
        Map<String,Object> map = new HashMap<>();
        // Same act_type fallback as the popup show event, and likewise no page attribute.
        map.put("act_type", TextUtil.isEmpty(act_type) ? "" : act_type);
        OmegaTracker.getInstance().trackEventWithAttrs("hh_d2p_auto_popup_ck",map);
    }

    /**
     * 取消订单失败文案点击
     */
    public static void reportCancelOrderErrorTextClick() {
        OmegaTracker.getInstance().trackEvent("hh_cancel_order_error_txt_ck");
    }
}
