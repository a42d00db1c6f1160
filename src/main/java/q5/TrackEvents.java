/*
 * Event-name string constants for tracking logs, grouped into nested classes for common,
 * navigation, function-entry and traffic events. Nothing here has behaviour: callers pass these
 * constants as event keys, so the string value, not the constant name, is what ends up in the
 * logs. Several values do not echo their constant name, so match log entries by value.
 */
package q5;

/**
 * 日志埋点
 */
public class TrackEvents {

    /** 通用混合类 */
    public static class CommonEvents {
        /**
         * The string values are the event keys and must stay byte-for-byte stable. A renamed
         * constant is harmless, but an edited value changes what gets logged. CLAIRYANCE_CHANGE,
         * for example, holds "televi_change".
         */
        public static final String SHUTDOWN = "shutdown";//关机
        public static final String SHOW_NAVI_LINE = "show_navi_line"; //地图上画线
        public static final String VOLUME_CHANGE = "volume_change";//音量变化
        public static final String BRIGHT_CHANGE = "bright_change";//屏幕亮度变化
        public static final String CLAIRYANCE_CHANGE = "televi_change";//清晰度变化
        public static final String MAP_SCALE_CHANGE = "map_scale_change";//地图比例尺变化
        public static final String MAP_THEME_CHANGE = "map_theme_change";//地图主题变化
        public static final String EXCEPTION = "exception"; //异常上传
        public static final String EXCEPTION_NET_UNAVAILABLE = "exception_net_unavailable";//网络不可用
        public static final String CHAT_BROADCAST = "chat_broadcast";
        public static final String POP_OPT_CONFIRM = "pop_opt_confirm";  //确认弹窗点击确认按钮
        public static final String POP_OPT_CANCEL = "pop_opt_cancel"; //确认弹窗点击取消按钮
        public static final String IGNORE = "ignore"; // 忽略
    }

    /** 导航模块 */
    public static class NaviEvents {
        public static final String NAVI_BROADCAST_CHANGE = "navi_broadcast_change";//语音播报方式变化
        public static final String NAVI_BROADCAST_NEXT = "navi_broadcast_next";//触发下一条语音播报
        public static final String NAVI_VIEW_SWITCH = "navi_view_switch";//导航视图变化
        public static final String NAVI_VIEW_FULL = "navi_view_full";//导航进入全览
        public static final String NAVI_VIEW_PART = "navi_view_part";//导航从全览退出
        public static final String NAVI_FUNC_START = "navi_func_start";//导航功能入口
        public static final String NAVI_FUNC_STOP = "navi_func_stop";//退出导航功能
        public static final String NAVI_TRAFFIC_ON = "navi_traffic_on";
        public static final String NAVI_TRAFFIC_OFF = "navi_traffic_off";
        public static final String NAVI_MODE_SWITCH = "navi_mode_switch";//切换导航方式
        public static final String NAVI_POI_FUNC_START = "navi_poi_func_start";//导航内搜索POI
        public static final String NAVI_ROUTE_SWITCH = "navi_route_switch";//导航路线切换逻辑
        public static final String NAVI_VOICE_MAX = "navi_voice_max";//导航最大音量
        public static final String NAVI_VOICE_ON = "navi_voice_on";//导航开启语音播报
        public static final String NAVI_VOICE_OFF = "navi_voice_off";//导航关闭语音播报
        public static final String NAVI_POSITION_CORRECT = "navi_position_correct";//导航偏航
        /**
         * These six share the navi_end_replace_ prefix and differ only in the suffix: null,
         * ignore, confirm, single, multiple and cancel. Add any new outcome with the same prefix
         * so the group stays together.
         */
        public static final String NAVI_END_REPLACE_NULL = "navi_end_replace_null";
        public static final String NAVI_END_REPLACE_IGNORE = "navi_end_replace_ignore";
        public static final String NAVI_END_REPLACE_CONFIRM = "navi_end_replace_confirm";
        public static final String NAVI_END_REPLACE_SINGLE = "navi_end_replace_single";
        public static final String NAVI_END_REPLACE_MULTIPLE = "navi_end_replace_multiple";
        public static final String NAVI_END_REPLACE_CANCEL = "navi_end_replace_cancel";

        /**
         * From here on the values drop the navi_ prefix even though the constants sit in
         * NaviEvents. NAVI_TRAFFIC_REPORT, for example, holds "traffic_report_request_position",
         * and NAVI_TRAFFIC_FIND holds "road_condition_broadcast".
         */
        public static final String NAVI_TRAFFIC_REPORT = "traffic_report_request_position"; //"出行请求事件上报-请求位置"
        public static final String NAVI_TRAFFIC_REPORT_TYPE = "traffic_report_request_type";//出行请求事件上报—请求类型
        public static final String NAVI_TRAFFIC_FIND = "road_condition_broadcast";//“路况播报”入口
        public static final String NAVI_OPEN_VOICE_SQUARE = "turn_on_voice_square";//语音播报按钮
        public static final String REFRESH_ROAD = "refresh_road";//“刷新路线”入口
        public static final String CHANGE_ROAD = "change_road";//“规划备选路线”入口
        public static final String ETA_FUNC_START = "eta_func_start";//导航内ETA卡片入口
        public static final String EDA_FUNC_START = "eda_func_start";//导航内EDA卡片入口
        public static final String TRAFFIC_REPORT_SUCCESS = "traffic_report_success";
    }


    /**
     * Entry-point event names kept apart from the NaviEvents entry events such as NAVI_FUNC_START
     * and ETA_FUNC_START.
     */
    public static class FuncStartEvents{
        public static final String SUG_FUNC_START = "sug_func_start";
        public static final String SUG_EXA_FUNC_START = "sug_exa_func_start";
        public static final String REC_FUNC_START = "rec_func_star";
    }

    /**
     * Holds only the exit event for traffic reporting. The matching success event lives in
     * NaviEvents as TRAFFIC_REPORT_SUCCESS.
     */
    public static class TrafficEvents{
        public static final String TRAFFIC_REPORT_EXIT = "traffic_report_exit";
    }




}
