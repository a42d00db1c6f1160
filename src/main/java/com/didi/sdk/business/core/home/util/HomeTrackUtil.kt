/*
 * Builds analytics events for the home screen and sends each one through OmegaTracker, and also
 * works out a page-type string for a fragment. getPageType asks a fixed chain of page-type sources
 * in order and returns the first non-null answer, with a local type check and an "unknown" value
 * as fallbacks. Every track method is independent: it builds a fresh map (or none), then makes one
 * call to trackEvent or trackSimpleEvent with an id made from "hh_" plus a suffix. The object
 * holds only constants, so calls need no set-up or order. Null arguments are handled per method:
 * some maps store null values, others leave the key out.
 */
package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.api.OrderSelectorManagerDelegate
import forceplace.ForcePlaceBusinessService
import othersideorder.OtherSideOrderBusinessService
import dh.ServingManagerDelegate
import sidepage.HomeSidePageFragment
import kotlin.jvm.JvmStatic

object HomeTrackUtil {

    /**
     * Every event id is this prefix joined with a suffix through a string template. For example,
     * "mkt_resource_ck" is sent as "hh_mkt_resource_ck". Changing the prefix renames every event
     * sent from this object.
     */
    private const val EVENT_ID_PREFIX = "hh_"

    // 资源券按钮类型
    const val RESOURCE_BT_TYPE_BUTTON_CLOSE = 1 // 有按钮关闭
    /**
     * Both values are sent as bt_type by trackMktResourceClick. The button-close value is that
     * method's default argument.
     */
    const val RESOURCE_BT_TYPE_X_CLOSE = 2 // x关闭

    const val POSITION_HOME_BAR = "home_bar" // 消息位置，主页

    // 页面类型，必传字段，不能为null，不能为空字符串
    /**
     * 首页
     */
    const val PAGE_TYPE_HOME = "home"

    /**
     * 首页侧栏
     */
    private const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page"

    /**
     * 未知
     */
    private const val PAGE_TYPE_UNKNOWN = "unknown"

    /**
     * 获取页面类型
     * @param fragment 当前的fragment页面
     * @return 页面类型
     */
    @JvmStatic
    fun getPageType(fragment: Fragment?): String? {
        // Sources are queried strictly in the written order: broadcast order,
        // ServingManagerDelegate, force place, order selector, other-side order, then
        // SchemeRouter. The first non-null answer wins and later sources are not asked. The
        // fragment, even when null, is passed to each source unchanged. The return type is
        // nullable, but every return path gives a non-null string.
        var pageType: String?

        // 广播派单
        pageType = BroadOrderBusinessService.getInstance().getPageTypeFetcher().getPageType(fragment)
        // The early return gives this source priority. If two sources both recognise the same
        // fragment, only the earlier one's type is used.
        if (pageType != null) {
            return pageType
        }

        pageType = ServingManagerDelegate.getInstance().getPageTypeProvider().getPageType(fragment)
        if (pageType != null) {
            return pageType
        }

        // 强制下单
        pageType = ForcePlaceBusinessService.getInstance().getPageTypeProvider().getPageType(fragment)
        if (pageType != null) {
            return pageType
        }

        // 订单选择器
        pageType = OrderSelectorManagerDelegate.getInstance().getPageTypeProvider().getPageType(fragment)
        if (pageType != null) {
            return pageType
        }

        // 异地单处理
        pageType = OtherSideOrderBusinessService.getInstance().getPageTypeProvider().getPageType(fragment)
        if (pageType != null) {
            return pageType
        }

        // 通过sdk本身的Router判断
        pageType = SchemeRouter.getInstance().getPageType(fragment)
        if (pageType != null) {
            return pageType
        }

        // Reached only when all six sources return null. The side-page type is therefore a
        // fallback: a source that claims a HomeSidePageFragment takes precedence over this check.
        if (fragment is HomeSidePageFragment) {
            return PAGE_TYPE_HOME_SIDE_PAGE
        }
        // Catch-all result, also returned for a null fragment once every source has returned null.
        return PAGE_TYPE_UNKNOWN
    }

    /**
     * [hh_mkt_resource_ck]资源位弹窗点击
     *
     * @param btType 按钮类型，1：有按钮关闭 2：x关闭
     */
    @JvmStatic
    fun trackMktResourceClick(
        logData: Map<String, Any?>?,
        title: String?,
        btType: Int? = RESOURCE_BT_TYPE_BUTTON_CLOSE
    ) {
        // title and bt_type are written before logData is merged, so matching keys in logData
        // overwrite them. For example, logData {"title":"A"} with title "B" sends "A". Passing
        // btType = null explicitly stores a null value, because the default of 1 applies only when
        // the argument is omitted.
        val data = HashMap<String, Any?>()
        data["title"] = title
        data["bt_type"] = btType

        // The "== true" comparison treats a null logData the same as an empty one: nothing is
        // merged.
        if (logData?.isNotEmpty() == true) {
            data.putAll(logData)
        }

        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}mkt_resource_ck", data)
    }

    /**
     * [hh_mkt_resource_sw]资源位弹窗展示
     */
    @JvmStatic
    fun trackMktResourceShow(logData: Map<String, Any?>?, title: String?, cityId: String?, uid: String?) {
        // Same merge order as the click event: a logData entry named title, uid or city_id
        // replaces the value set here.
        val data = HashMap<String, Any?>()
        data["title"] = title
        data["uid"] = uid
        data["city_id"] = cityId

        if (logData?.isNotEmpty() == true) {
            data.putAll(logData)
        }

        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}mkt_resource_sw", data)
    }

    /**
     * [hh_home_dashboard_icon_sw]首页dashboard内的icon展示
     * @param dashboardName 需要展示的dashboard名称
     */
    fun trackDashboardIconShow(dashboardName: String) {
        // The parameter is non-null, so the map is typed with non-null values and dashboard_name
        // is always present.
        val data = HashMap<String, Any>()
        data["dashboard_name"] = dashboardName

        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_dashboard_icon_sw", data)
    }

    /**
     * [hh_home_scan_icon_sw]首页的扫一扫icon展示
     */
    fun trackHomeScanIconShow() {
        // Only the event id is passed; no attribute map goes with this event.
        OmegaTracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}home_scan_icon_sw")
    }

    /**
     * [hh_home_scan_icon_ck]首页的扫一扫icon点击
     */
    fun trackHomeScanIconClick() {
        OmegaTracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}home_scan_icon_ck")
    }

    /**
     * [hh_main_page_load_success_sw]首页加载成功
     */
    fun trackMainPageLoadSuccessShow() {
        OmegaTracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}main_page_load_success_sw")
    }

    /**
     * [hh_home_online_sw]首页上班卡片展示
     * @param page:页面类型 1-未上班 2-收车中（首页）
     */
    fun trackHomeOnlineShow(page: String) {
        // page is forwarded as given, with no check against the documented values.
        val data = HashMap<String, Any>()
        data["page"] = page
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_online_sw", data)
    }

    /**
     * [hh_home_offline_sw]首页收车卡片展示
     * @param page:页面类型 1-上班中 2-收车中（首页）
     */
    fun trackHomeOfflineShow(page: String) {
        val data = HashMap<String, Any>()
        data["page"] = page
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_offline_sw", data)
    }

    /**
     * [hh_home_banner_sw]首页banner图展示
     * @param index 第几个卡片 从1
     */
    fun trackHomeBannerShow(url: String?, index: Int) {
        // The map is built inline as a read-only map. A null url is kept as a null value rather
        // than dropped, and index is sent exactly as given (documented as counting from 1).
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_banner_sw", mapOf("url" to url, "index" to index))
    }

    /**
     * [hh_home_banner_ck]首页banner图点击
     * @param index 第几个卡片 从1
     */
    fun trackHomeBannerClick(url: String?, index: Int) {
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_banner_ck", mapOf("url" to url, "index" to index))
    }

    /**
     * [hh_home_dataitem_ck]首页数据分析卡片点击
     */
    fun trackDataItemClick(title: String) {
        // The title argument is sent under the key data_item, not title.
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_dataitem_ck", mapOf("data_item" to title))
    }

    /**
     * [hh_msg_item_sw]首页消息卡片展示
     * @param statisticsContent 卡片唯一标识
     * @param page 页面类型（home-首页上班/home_off-首页收车）
     * @param position 消息卡片位置（home_finish-订单完成页消息卡片位置）
     */
    fun trackMsgItemShow(page: String?, statisticsContent: String?, position: String?) {
        // Each key is added only when its argument is non-null, so a missing value is absent
        // rather than null. If all three are null, the event is still sent with an empty map.
        val data = HashMap<String, Any>()
        page?.let { data["page"] = it }
        statisticsContent?.let { data["statistics_content"] = it }
        position?.let { data["position"] = it }
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_item_sw", data)
    }

    /**
     * [hh_msg_close_ck]关闭消息卡片
     * @param page 页面类型（home-首页上班/home_off-首页收车）
     * @param statisticsContent 卡片唯一标识
     * @param position 消息卡片位置（home_finish-订单完成页消息卡片位置）
     */
    fun trackMsgCloseClick(page: String?, statisticsContent: String?, position: String?) {
        val data = HashMap<String, Any>()
        page?.let { data["page"] = it }
        statisticsContent?.let { data["statistics_content"] = it }
        position?.let { data["position"] = it }
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_close_ck", data)
    }

    /**
     * [hh_msg_item_ck]消息卡片点击
     * @param page 页面类型（home-首页上班/home_off-首页收车）
     * @param statisticsContent 卡片唯一标识
     * @param position 消息卡片位置（home_finish-订单完成页消息卡片位置）
     */
    fun trackMsgItemClick(page: String?, statisticsContent: String?, position: String?) {
        val data = HashMap<String, Any>()
        page?.let { data["page"] = it }
        statisticsContent?.let { data["statistics_content"] = it }
        position?.let { data["position"] = it }
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_item_ck", data)
    }

    /**
     * [hh_msg_item_ck]消息卡片点击
     * @param page 页面类型（home-首页上班/home_off-首页收车）
     * @param statisticsContent 卡片唯一标识
     */
    fun trackMsgItemClickNoPosition(page: String?, statisticsContent: String?) {
        // Sends the same hh_msg_item_ck event as trackMsgItemClick; passing null means the
        // position key is simply left out.
        trackMsgItemClick(page, statisticsContent, null)
    }

    /**
     * [hh_msg_push_sw]首页消息推送展示
     */
    fun trackMsgPushShow(title: String?) {
        // Unlike the message-card methods, a null title is stored here as a null value instead of
        // being omitted.
        val data = HashMap<String, Any?>()
        data["title"] = title
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_push_sw", data)
    }

    /**
     * [hh_msg_push_ck]首页消息推送点击
     */
    fun trackMsgPushClick(title: String?) {
        val data = HashMap<String, Any?>()
        data["title"] = title
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}msg_push_ck", data)
    }

    /**
     * [hh_ai_icon_sw]首页AI图标展示
     */
    fun trackAiIconShow() {
        OmegaTracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}ai_icon_sw")
    }

    /**
     * [hh_ai_icon_ck]首页AI图标点击
     */
    fun trackAiIconClick() {
        OmegaTracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}ai_icon_ck")
    }

    /**
     * [hh_growup_card_sw]首页成长卡片展示
     * @param identity 司机身份
     * @param isNewVersion 0-旧版 1-新版
     */
    fun trackGrowupCardShow(identity: String?, isNewVersion: Int? = 0) {
        val data = HashMap<String, Any?>()
        data["identity"] = identity
        // Elvis binds tighter than ==, so this reads (isNewVersion ?: 0) == 1. The key is added
        // only for 1, and inside the branch the stored value is always 1. For 0, null or another
        // value such as 2, is_new_version is absent from the event.
        if (isNewVersion ?: 0 == 1) {
            data["is_new_version"] = isNewVersion ?: 0
        }
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_sw", data)
    }

    /**
     * [hh_growup_card_upgrade_task_ck]首页成长卡片带任务升级点击
     * @param identity 司机身份
     * @param isNewVersion 0-旧版 1-新版
     * @param openType 打开类型
     */
    fun trackGrowupCardUpgradeTaskClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val data = HashMap<String, Any?>()
        data["identity"] = identity
        // Same rule as the show event: is_new_version is present only as 1 and omitted otherwise.
        if (isNewVersion ?: 0 == 1) {
            data["is_new_version"] = isNewVersion ?: 0
        }
        // openType is stored even when null, so open_type may be present with a null value.
        data["open_type"] = openType
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_upgrade_task_ck", data)
    }

    /**
     * [hh_growup_card_todetail_ck]首页成长卡片点击
     * @param identity 司机身份
     * @param isNewVersion 0-旧版 1-新版
     * @param openType 打开类型
     */
    fun trackGrowupCardToDetailClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val data = HashMap<String, Any?>()
        // Putting this key first has no effect on the payload, since a HashMap keeps no insertion
        // order. The is_new_version rule matches the other two growth-card events.
        if (isNewVersion ?: 0 == 1) {
            data["is_new_version"] = isNewVersion ?: 0
        }
        data["identity"] = identity
        data["open_type"] = openType
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_todetail_ck", data)
    }

    /**
     * [hh_growup_card_tag_sw]首页成长卡片运营tag展示
     * @param identity 司机身份
     * @param tag 标签
     */
    fun trackGrowupCardTagShow(identity: String?, tag: String?) {
        val data = HashMap<String, Any?>()
        data["identity"] = identity
        data["tag"] = tag
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_tag_sw", data)
    }

    /**
     * [hh_growup_card_tag_ck]首页成长卡片运营tag点击
     * @param identity 司机身份
     * @param tag 标签
     */
    fun trackGrowupCardTagClick(identity: String?, tag: String?) {
        val data = HashMap<String, Any?>()
        data["identity"] = identity
        data["tag"] = tag
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_card_tag_ck", data)
    }

    /**
     * [hh_growup_msg_sw]首页成长卡片消息展示
     */
    fun trackGrowupMsgShow(title: String?) {
        val data = HashMap<String, Any?>()
        data["title"] = title
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_msg_sw", data)
    }

    /**
     * [hh_growup_msg_ck]首页成长卡片消息点击
     */
    fun trackGrowupMsgClick(title: String?) {
        val data = HashMap<String, Any?>()
        data["title"] = title
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}growup_msg_ck", data)
    }

    /**
     * [hh_home_msg_ck]首页上方消息icon点击
     */
    fun trackHomeMsgIconClick() {
        // Sends the same event id as trackHomeMsgClick below, but with no attributes. Analysis
        // cannot tell the two callers apart except by whether page or position is present.
        OmegaTracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}home_msg_ck")
    }

    /**
     * [hh_home_msg_ck]首页上方消息icon点击
     * @param page 页面类型（home-首页上班/home_off-首页收车）
     * @param position 消息卡片位置（home_finish-订单完成页消息卡片位置）
     */
    fun trackHomeMsgClick(page: String?, position: String?) {
        // Keys are added only for non-null arguments. With both null, the payload is empty, like
        // the no-argument overload.
        val data = HashMap<String, Any>()
        page?.let { data["page"] = it }
        position?.let { data["position"] = it }
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_msg_ck", data)
    }

    /**
     * [hh_home_personal_ck]首页上方个人信息点击
     */
    fun trackHomePersonalClick() {
        OmegaTracker.getInstance().trackSimpleEvent("${EVENT_ID_PREFIX}home_personal_ck")
    }

    /**
     * [hh_home_offline_ck]首页收车按钮点击
     * @param page 页面类型（home-首页上班/home_off-首页收车）
     */
    fun trackHomeOfflineClick(page: String) {
        val data = HashMap<String, Any>()
        data["page"] = page
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_offline_ck", data)
    }

    /**
     * [hh_home_online_ck]首页上班按钮点击
     * @param page 页面类型（home-首页上班/home_off-首页收车）
     * @param isShowMkt 资源券是否展示，1：展示，0：不展示
     */
    fun trackHomeOnlineClick(page: String, isShowMkt: Int) {
        val data = HashMap<String, Any>()
        data["page"] = page
        data["is_show_mkt"] = isShowMkt
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_online_ck", data)
    }

    /**
     * [hh_home_orderfilter_ck]首页接单配置点击
     */
    fun trackOrderFilterClick() {
        val data = HashMap<String, Any>()
        // The page value is a literal string that happens to equal PAGE_TYPE_HOME. Changing that
        // constant does not change what is sent here.
        data["page"] = "home"
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_orderfilter_ck", data)
    }

    /**
     * [hh_home_predispatch_bt_ck]派单前调度按钮点击
     * @param driType 司机类型
     * @param hasRight 状态
     */
    fun trackPredispatchBtClick(driType: Int?, hasRight: Int?) {
        val data = HashMap<String, Any?>()
        data["dri_type"] = driType
        // hasRight is reported under the key status, and both values may be null.
        data["status"] = hasRight
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_predispatch_bt_ck", data)
    }

    /**
     * [hh_home_rewardall_ck]首页奖品统一发放点击
     * @param actName 主动营销活动名称
     */
    fun trackRewardAllClick(actName: String?) {
        val data = HashMap<String, Any?>()
        data["act_name"] = actName
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_rewardall_ck", data)
    }

    /**
     * [hh_home_choose_order_sw]接单配置框展示
     */
    fun trackChooseOrderShow() {
        // An empty map is passed to trackEvent instead of calling trackSimpleEvent, so the event
        // carries no attributes.
        val data = HashMap<String, Any>()
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_choose_order_sw", data)
    }

    /**
     * [hh_home_choose_order_ck]接单配置框点击
     */
    fun trackChooseOrderClick() {
        // Same pattern as the show event: an empty attribute map.
        val data = HashMap<String, Any>()
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_choose_order_ck", data)
    }

    /**
     * [hh_home_red_packet_popup_sw]首页红包触发弹窗展示
     * @param isReward 0-普通 1-领奖
     */
    fun trackRedPacketPopupShow(isReward: Int) {
        val data = HashMap<String, Any>()
        // isReward is not checked against the documented 0 and 1.
        data["is_reward"] = isReward
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_red_packet_popup_sw", data)
    }

    /**
     * [hh_home_red_packet_popup_ck]首页红包触发弹窗按钮点击
     * @param isReward 0-普通 1-领奖
     * @param btTxt 按钮文案
     */
    fun trackRedPacketPopupClick(isReward: Int, btTxt: String) {
        val data = HashMap<String, Any>()
        data["is_reward"] = isReward
        data["bt_txt"] = btTxt
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_red_packet_popup_ck", data)
    }

    /**
     * [hh_home_feeappeal_card_sw]费用申诉卡片展示
     * @param txt 卡片文本
     */
    fun trackFeeAppealCardShow(txt: String?) {
        val data = HashMap<String, Any?>()
        data["txt"] = txt
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_feeappeal_card_sw", data)
    }

    /**
     * [hh_home_feeappeal_card_ck]费用申诉卡片点击
     * @param txt 卡片文本
     */
    fun trackFeeAppealCardClick(txt: String?) {
        val data = HashMap<String, Any?>()
        data["txt"] = txt
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_feeappeal_card_ck", data)
    }

    /**
     * [hh_home_bottom_com_sw]首页底部公共弹窗展示
     * @param styleType 样式0-两个按钮 1-一个按钮
     */
    fun trackHomeBottomComShow(styleType: Int) {
        val data = HashMap<String, Any>()
        // styleType is forwarded unchecked; per its doc, 0 means two buttons and 1 means one
        // button.
        data["style_type"] = styleType
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_bottom_com_sw", data)
    }

    /**
     * [hh_home_error_card_sw]首页的异常卡片展示
     * @param detectType 故障检测卡片类型：0-无异常 1-定位权限不可用 2-定位服务不可用 3-网络超时
     * @param errorType 故障相关错误类型： 0-SDK可检测到的错误 1-sdk接口返回错误 2-权限错误
     * @param dispatchId 注册后的id
     * @param unfoldTitle 异常卡片文案
     */
    fun trackHomeErrorCardShow(detectType: Int, errorType: Int, dispatchId: String, unfoldTitle: String) {
        val data = HashMap<String, Any>()
        // is_home is fixed at 1 only for this show event; the matching click event does not send
        // it.
        data["is_home"] = 1 // 1 为在主页面
        data["detect_type"] = detectType
        data["error_type"] = errorType
        data["dispatch_id"] = dispatchId
        data["title"] = unfoldTitle
        // dri_status is read from OnlineStateBusinessService at the moment of the call: 1 when
        // isOnline() returns true, otherwise 0. It reflects the current state, not the state when
        // the card was built.
        data["dri_status"] = if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_error_card_sw", data)
    }

    /**
     * [hh_home_error_card_ck]首页的异常卡片展示点击
     * @param detectType 故障检测卡片类型：0-无异常 1-定位权限不可用 2-定位服务不可用 3-网络超时
     * @param errorType 故障相关错误类型： 0-SDK可检测到的错误 1-sdk接口返回错误 2-权限错误
     * @param btnTxt 故障卡片按钮txt
     * @param dispatchId 注册后的id
     * @param unfoldTitle 异常卡片文案
     */
    fun trackHomeErrorCardClick(detectType: Int, errorType: Int, btnTxt: String, dispatchId: String, unfoldTitle: String) {
        // Compared with the show event, this payload drops is_home and adds bt_txt; the other keys
        // and the dri_status rule are the same.
        val data = HashMap<String, Any>()
        data["detect_type"] = detectType // 故障检测卡片类型：0-无异常 1-定位权限不可用 2-定位服务不可用 3-网络超时
        data["error_type"] = errorType // 故障相关错误类型： 0-SDK可检测到的错误 1-sdk接口返回错误 2-权限错误
        data["bt_txt"] = btnTxt
        data["dispatch_id"] = dispatchId
        data["title"] = unfoldTitle
        data["dri_status"] = if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}home_error_card_ck", data)
    }

    /**
     * [hh_mkt_resource_fail_sw]资源位失败弹窗展示
     * @param resName 资源位池名称
     * @param reason 资源券失败的原因枚举
     */
    fun trackMktResourceFailShow(resName: String, reason: Int, log_data: Map<String, Any>?) {
        val data = HashMap<String, Any>()
        data["resource_name"] = resName
        data["failure_reason"] = reason
        // log_data is merged last, so any entry named resource_name or failure_reason replaces the
        // arguments. Its values are typed non-null, so no null values enter the map.
        log_data?.let { data.putAll(it) }
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}mkt_resource_fail_sw", data)
    }

    /**
     * [hh_boom_order_bottombt_sw]炸单底部按钮展示
     * @param btTxt 按钮文案
     * @param boomDate 复播时间
     * @param boomRange 时间范围说明文案
     */
    fun trackBoomOrderBottomBtShow(btTxt: String, boomDate: String, boomRange: String) {
        val data = HashMap<String, Any>()
        data["bt_txt"] = btTxt
        data["boom_date"] = boomDate
        data["boom_range"] = boomRange
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}boom_order_bottombt_sw", data)
    }

    /**
     * [hh_boom_order_bottombt_ck]炸单底部按钮点击
     * @param btTxt 按钮文案
     * @param boomDate 复播时间
     * @param boomRange 时间范围说明文案
     */
    fun trackBoomOrderBottomBtClick(btTxt: String, boomDate: String, boomRange: String) {
        // Same keys as the show event, all taken from non-null arguments.
        val data = HashMap<String, Any>()
        data["bt_txt"] = btTxt
        data["boom_date"] = boomDate
        data["boom_range"] = boomRange
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}boom_order_bottombt_ck", data)
    }

    /**
     * [hh_boom_order_card_sw]炸单资源券展示
     * @param rightName 权益名称
     * @param actId 活动ID
     * @param boomDate 复播时间
     * @param boomRange 时间范围说明文案
     */
    fun trackBoomOrderCardShow(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        // rightName and actId may be stored as null values, while boom_date and boom_range always
        // come from non-null arguments.
        val data = HashMap<String, Any?>()
        data["right_name"] = rightName
        data["act_id"] = actId
        data["boom_date"] = boomDate
        data["boom_range"] = boomRange
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}boom_order_card_sw", data)
    }

    /**
     * [hh_boom_order_card_ck]炸单资源券点击
     * @param rightName 权益名称
     * @param actId 活动ID
     * @param boomDate 复播时间
     * @param boomRange 时间范围说明文案
     */
    fun trackBoomOrderCardClick(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val data = HashMap<String, Any?>()
        data["right_name"] = rightName
        data["act_id"] = actId
        data["boom_date"] = boomDate
        data["boom_range"] = boomRange
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}boom_order_card_ck", data)
    }

    /**
     * [hh_sidebar_pg_sw]侧边栏入口展示
     * @param page 页面
     */
    @JvmStatic
    fun trackSidebarPageShow(page: String?) {
        // @JvmStatic lets Java code call this statically without INSTANCE; a null page is sent as
        // a null value.
        val data = HashMap<String, Any?>()
        data["page"] = page
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}sidebar_pg_sw", data)
    }

    /**
     * [hh_sidebar_item_ck]侧边栏选项点击
     * @param item_id item_id
     */
    @JvmStatic
    fun trackSidebarItemClick(item_id: String?) {
        val data = HashMap<String, Any?>()
        // The argument goes under the key item_id unchanged; a null value is kept in the map.
        data["item_id"] = item_id
        OmegaTracker.getInstance().trackEvent("${EVENT_ID_PREFIX}sidebar_item_ck", data)
    }
}
