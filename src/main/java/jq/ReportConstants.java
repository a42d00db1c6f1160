/*
 * Collects the report feature's shared constants: entrance, user, order-status and dialog-close
 * codes, intent and broadcast keys, app identifiers, service base URLs with the paths built from
 * them, timings and response codes. Most values are final compile-time constants, but several
 * fields are plain public static, so any caller can reassign them and the change is seen by every
 * later reader in the process. Some digit strings appear in more than one group with different
 * meanings, so compare each code only within its own group.
 */
package jq;

import java.util.Arrays;
import java.util.List;

public class ReportConstants {

    /**
     * A non-static inner class, but its fields are compile-time constants, so they are reachable
     * as ReportConstants.ProductId.TW_TAXI without any instance; both values feed
     * UN_SUPPORT_PRODUCT_LIST.
     */
    public class ProductId {

        /**
         * TW product id
         */
        public static final String TW_TAXI = "362";
        /**
         * HK product id
         */
        public static final String HK_TAXI = "310";
    }

    // declare report entrance id
    public static final String REPORT_ENTRANCE_ID_PASSENGER_XPANEL = "1";
    /**
     * Entrance ids run "1" to "9" in sequence and then jump to "20"; a new entrance needs an id
     * not already used here.
     */
    public static final String REPORT_ENTRANCE_ID_DRIVER_HOT_MAP = "2";
    public static final String REPORT_ENTRANCE_ID_DRIVER_HOT_MAP_NAVI = "3";
    public static final String REPORT_ENTRANCE_ID_PERSONAL_CENTER = "4";
    public static final String REPORT_ENTRANCE_ID_ORDER = "5";
    public static final String REPORT_ENTRANCE_ID_SUG = "6";
    public static final String REPORT_ENTRANCE_ID_EVENT_VOTE = "7";//活动投票
    public static final String REPORT_ENTRANCE_ID_DRIVER_SELF_NAVI = "8";
    public static final String REPORT_ENTRANCE_ID_DRIVER_SELF_NAVI_IN_ROUTE = "9";//自驾导航途中
    public static final String REPORT_ENTRANCE_ID_DRIVER_TRAFFIC_CAUSE = "20";
    /**
     * Base host with no trailing slash: REPORT_URL, GET_REPORTED_HISTORY_URL, REVERSE_LOCATION_URL
     * and WEBAPP_TRAFIC_REPORT_URL append paths that begin with "/", e.g. REPORT_URL = MAPAPI_URL
     * + "/trafficevent", and EVENT_VOTE_URL is the same string, so changing this one value moves
     * all of them.
     */
    public static final String MAPAPI_URL = "https://map-poi.mapdata.example";
    /**
     * Unlike MAPAPI_URL, this value and EVENT_CAR_CIRCLE_URL end with a slash.
     */
    public static final String EVENT_USER_PARTICIPATION_URL = "https://eco-map.service.example/";
    public static final String EVENT_VOTE_URL = MAPAPI_URL;
    public static final String EVENT_CONG_URL = "https://api.map.ridehail.example";
    public static final String EVENT_CAR_CIRCLE_URL = "https://lambda.service.example/";


    /**
     * Passenger is "2" and driver is "1" here and in the SUB_USER_TYPE pair, while the
     * REQUEST_TYPE_ANDROID pair uses the reverse mapping, so the groups are not interchangeable.
     */
    public static final String USER_TYPE_PASSENGER = "2";
    public static final String USER_TYPE_DRIVER = "1";

    /**
     * These key names are not final, so any code may reassign them at run time, and the code that
     * writes a value and the code that reads it must then use the same key.
     */
    public static String ORDER_USERTYPE_KEY = "report_user_type_key";
    public static String ORDER_ID_KEY = "report_order_id_key";
    public static String ORDER_BUSSINESS_NAME_KEY = "report_order_bussiness_name_key";
    public static String ORDER_BUSSINESS_ID_KEY = "report_order_bussiness_id_key";
    public static String ORDER_IMEI_KEY = "report_imei_key";

    public static final String SUB_USER_TYPE_PASSENGER = "2";
    public static final String SUB_USER_TYPE_DRIVER = "1";
    /**
     * Written as seconds times 1000: 10 * 1000 = 10000, in the same form as RECORD_AUDIO_DURATION
     * (21 * 1000 = 21000); both are reassignable.
     */
    public static int DRIVER_MAX_OPEN_DURATION = 10 * 1000;

    //录音时间设置
    public static int RECORD_AUDIO_DURATION = 21 * 1000;

    // 是否显示测试log
    public static boolean DEBUG_MODE = false;


    public static final String NORMAL_ORDER = "0";

    public static final String CAR_POOL_ORDER = "1";
    public static final String REQUEST_TYPE_ANDROID_DRIVER = "2";
    public static final String REQUEST_TYPE_ANDROID_PASSENGER = "1";
    /**
     * "2", the same string as REQUEST_TYPE_ANDROID_DRIVER, so the two cannot be told apart by
     * value alone.
     */
    public static final String ANDROID_PLATFORM = "2";
    /**
     * Order status codes rise with trip progress, from "0" to "3".
     */
    public static final String REPORT_ORDER_STATUS_NO_ORDER = "0";//无订单
    public static final String REPORT_ORDER_STATUS_WAIT_PICK = "1";//等待接驾
    public static final String REPORT_ORDER_STATUS_ON_TRIP = "2";//行程中
    public static final String REPORT_ORDER_STATUS_END_SERVICE = "3";//结束服务

    /**
     * Close-reason codes "1" to "4"; "4" covers any way of closing not named by the first three.
     */
    public static final String REPORT_DIALOG_lAYER_CLICK_CLOSE_TYPE = "1";//浮层点击关闭
    public static final String REPORT_DIALOG_X_CLOSE_TYPE = "2";//点击弹窗X按钮关闭
    public static final String REPORT_DIALOG_AUTO_CLOSE_TYPE = "3";//弹窗自动关闭
    public static final String REPORT_DIALOG_OTHER_CLOSE_TYPE = "4";//弹窗其他方式关闭

    /**
     * Broadcast action names; all three are mutable, unlike the final action strings below.
     */
    public static String POPUP_MORE_INFO_FINISH_BROADCAST = "popup_dialog_more_info_finish_broadcast";
    public static String POPUP_MORE_INFO_KILL_SELF_BROADCAST = "popup_dialog_more_info_kill_self_broadcast";
    public static String REPORT_RESPONSE_FINISH_BROADCAST = "one_key_report_response_finish_broadcast";

    public static final String MAP_PARAMETER_KEY = "report_more_map_parameter_key";
    public static final String ONE_KEY_REPORT_CLICK_ACTION = "one_key_report_click_action";
    public static final String ONE_KEY_REPORT_NOTIFY_ACTION = "one_key_report_notify_action";
    public static final String ONE_KEY_REPORT_CLOSE_ACTION = "one_key_report_close_action";
    public static final String ONE_KEY_REPORT_NOTIFY_RESULT = "one_key_report_notify_result";
    public static final String ONE_KEY_REPORT_ITEM_DATA = "one_key_report_item_data";
    public static final String ONE_KEY_REPORT_DIALOG_DATA = "one_key_report_click_dialog_data";
    public static final String EVENT_DETAIL_DIALOG_CLOSE_ACTION = "event_detail_dialog_close_action";


    public static final String REPORTED_ID_KEY = "report_more_message_reported_id_key";
    public static final String ADDRESS_REPORT_OTHERS = "19000";

    public static final String MORE_INFO_ITEM_KEY = "report_more_message_item_key";
    public static final String MORE_INFO_ABANDON_KEY = "more_info_abandon_key";
    public static final String MORE_INFO_SHOW_INFO_KEY = "more_info_show_info_key";
    public static final String MORE_INFO_CONTENT_KEY = "more_info_content_key";
    public static final String MORE_INFO_AUDIO_KEY = "more_info_audio_key";
    public static final String MORE_INFO_GALLERY_KEY = "more_info_gallery_key";
    public static final String MORE_INFO_MAP_INFO_KEY = "more_info_map_info_key";
    public static final String MORE_INFO_POI_DESCRIPTION_INFO_KEY = "more_info_poi_description_info_key";

    /**
     * The title suffixes use full-width parentheses around the Chinese words for "required" and
     * "optional".
     */
    public static final String MORE_INFO_TITLE_TEXT_INPUT_SUFFIX_NEEDED = "（必填）";
    public static final String MORE_INFO_TITLE_TEXT_INPUT_SUFFIX_OPTIONAL = "（选填）";
    public static final String KEY_REPORT_IN_MAP_PRODUCT_ID = "30000";


    //事件上报url
    public static final String REPORT_URL = MAPAPI_URL + "/trafficevent";

    //报错历史请求url
    public static final String GET_REPORTED_HISTORY_URL = MAPAPI_URL + "/reporthistory";

    //反向地址解析url
    public static final String REVERSE_LOCATION_URL = MAPAPI_URL + "/poiservice";

    /**
     * Not slash-terminated; both fragments below start with "/", so appending the add fragment
     * gives MAPAPI_URL + "/sugreport/new".
     */
    public static final String WEBAPP_TRAFIC_REPORT_URL = MAPAPI_URL + "/sugreport";
    public static final String WEBAPP_TRAFIC_REPORT_ADD_FRAGMENT = "/new";//新增报错
    public static final String WEBAPP_TRAFIC_REPORT_WRONG_FRAGMENT = "/modify";//纠错
    public static final String WEB_ACTIVITY_ACTION = "didi.passenger.intent.action.WebActivity";


    /**
     * Same value as LOCAL_DRIVER_PACKAGE_NAME; the two are separate constants, so editing one
     * leaves the other unchanged.
     */
    public static final String DRIVER_APP_ID = "com.sdu.didi.gsui";
    public static final String PASSENGER_APP_ID = "com.sdu.didi.psnger";
    public static final String DEMO_APP_ID = "com.didi.sdk.onekey_report";

    //司机和乘客小程序app-id
    public static final String DRIVER_MINI_APP_ID = "com.didichuxing.supervise";
    public static final String PASSENGER_MIMI_APP_ID = "com.didi.mini.passenger";


    //司机端App包名
    public static final String LOCAL_DRIVER_PACKAGE_NAME = "com.sdu.didi.gsui";
    public static final String TAG = "ONE_KEY_REPORT_BAMAI";

    public static final String PASS_TO_REPORTED_LIST_DIALOG_INFO_KEY = "pass_to_report_list_dialog_info_key";


    /**
     * Minimum interval between button clicks; the value 1000 is on the same scale as the other
     * durations written as seconds times 1000.
     */
    public static final int BUTTON_CLICK_MIN_SPACE_TIME = 1000;

    /**
     * Both row limits are 3 and mutable; changing one leaves the other as it is.
     */
    public static int USER_TYPE_PASSENGER_MAX_ROW_ITEM_COUNT = 3;
    public static int USER_TYPE_DRIVER_MAX_ROW_ITEM_COUNT = 3;

    public static int SCREEN_SHOT_FAIL_RETRY_TIME = 2;


    /**
     * This host, REPORT_BUBBLE_URL and REPORT_LIVE_VIEW_URL are independent of MAPAPI_URL and do
     * not follow it when it changes.
     */
    public static final String FETCH_ITEMS_URL = "https://erc.map.service.example";

    public static final String REPORT_BUBBLE_URL = "https://dolphin-map.service.example";


    public static final String SOFO_DRIVER_APOLLO_KEY = "sofa_onekey_report_driver";
    public static final String BTS_APOLLO_KEY = "onekey_report_shunfengche_Android";
    //实时路况弹框
    public static final String LIVE_VIEW_BROADCAST_TOAST = "live_view_broadcast_toast_event";
    //关闭实时路况弹框按钮
    public static final String LIVE_VIEW_BROADCAST_CLOSE = "live_view_broadcast_close_event";
    public static final String LIVE_VIEW_BROADCAST_TOAST_CONTENT = "live_view_broadcast_toast_content";

    public static final String REPORT_LIVE_VIEW_URL = "https://poi.map.service.example";

    //       apollo control
    public static String APPLO_WEB_CONTROL = "OneKeyReport_UseH5Detail_Android";

    //不支持一键报错的productId
    public static final List<String> UN_SUPPORT_PRODUCT_LIST = Arrays.asList(ReportConstants.ProductId.TW_TAXI, ReportConstants.ProductId.HK_TAXI);


    //是否支持多选功能
    public static boolean SUPPORT_MULTI_SELECT = false;

    /**
     * Address report codes: 50001 adds a new address and 51001 reports a wrong one, with 51002 and
     * 51003 splitting the latter by whether the address exists on the platform.
     */
    public static final String REPORT_WRONG_ADDRESS = "51001";
    public static final String ADD_NEW_ADDRES = "50001";
    public static final String REPORT_WRONG_ADDRESS_EXIST = "51002";//纠错-地址在平台存在
    public static final String REPORT_WRONG_ADDRESS_NOT_EXIST = "51003";//纠错-地址在平台不存在


    public static boolean is_a_stupid_pm = true;


    public static int DRIVER_ANIMATION_DURATION = 300;

    /**
     * Not final, unlike the other type codes, so it can be changed at run time.
     */
    public static String SOUND_TRAFFIC_REPORT_TYPE = "60000";

    //报错历史上报错误码
    public static int REPORT_HISTORY_RESPONSE_CODE_CANCELL_BY_USER = -9;//用户取消请求
    /**
     * Negative codes are request-side failures with no usable response: -9 for a user cancel, -10
     * for no callback, -11 for an IO error.
     */
    public static int REPORT_HISTORY_RESPONSE_CODE_NO_RESPONSE = -10;//无网络请求回调
    public static int REPORT_HISTORY_RESPONSE_CODE_IO_EXCEPTION = -11;//网络IO异常

    /**
     * Codes 0 and 1 both mean the request succeeded and differ only in whether items came back; 2
     * means reading the local database failed.
     */
    public static int REPORT_HISTORY_RESPONSE_CODE_SUCCESS = 0;//网络请求成功，且有数据
    public static int REPORT_HISTORY_RESPONSE_CODE_NO_ITEMS = 1;//网络请求成功，但无数据
    public static int REPORT_HISTORY_RESPONSE_CODE_READ_DB_FAIL = 2;//读取数据库失败
}
