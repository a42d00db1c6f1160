/*
 * Holds shared constants for the hybrid web container. They cover component keys, cache sizing,
 * cache source types, entry indices, error codes, header names, tracking event names and a
 * JavaScript metrics template.
 */
package eb

const val WEB_ASSEMBLER = "webAssembler"
const val WEB_DELEGATE = "webDelegate"
const val WHITE_CHECKER = "whiteChecker"

const val PRELOAD_TAG = "[PreLoadBackground]"

/**
 * Zero for the low-memory case against 0.1 normally, so whatever size these scale becomes 0 under
 * low memory.
 */
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0f
const val MAX_SIZE_MULTIPLIER = 0.1f
const val MAX_DIR_LEN_M = 150

const val TRACE_ID_LENGTH = 11


/**
 * Offline Kit Version
 */
const val VERSION = 202206

/**
 * 数据缓存目录名
 */
const val HYBRID_DIR = "fusioncache"

/* ********** Cache Type ********** */
// 离线包类型
const val OFFLINE = 1

// 磁盘
const val DISK = 2

// HTTP
const val HTTP = 3

// 系统
const val SYSTEM = 4

// Active
const val ACTIVE = 5

// Entry
const val ENTRY_METADATA = 0
/**
 * Metadata sits at index 0 and the body at 1, so ENTRY_COUNT of 2 makes valid indices 0 until 2.
 */
const val ENTRY_BODY = 1
const val ENTRY_COUNT = 2
/* ********** Cache Type ********** */

/* ********** Error Code ********** */
const val ERROR_CODE_NO_INTERFACE = "400"
const val ERROR_CODE_INVALID_ARGUMENTS = "401"
const val ERROR_CODE_CALLBACK = "402"
const val ERROR_CODE_NO_MODULE = "403"
/* ********** Error Code ********** */

const val DEBUG_MONITOR_ENABLE = "webview_debug_monitor_enable"
/**
 * Format template with eight %s slots filled in order. The first, load time, is inserted unquoted,
 * so it must be a valid JavaScript expression. The other seven, from behavior_id through
 * prior_start_web, land inside single quotes as strings.
 */
const val UPLOAD_JS =
        "javascript:(function () { \n                             window.FKMetrics={}; \n                              window.FKMetrics.webviewLoadTime = %s;\n                               window.FKMetrics.behavior_id='%s'; \n                               window.FKMetrics.launch_state='%s'; \n                               window.FKMetrics.net_state='%s'; \n                               window.FKMetrics.brand='%s'; \n                               window.FKMetrics.async_load='%s'; \n                               window.FKMetrics.login_state='%s'; \n                               window.FKMetrics.prior_start_web='%s'; \n                              })();"
/**
 * Header key whose values are the three FUSION_HEADER_SOURCE_ labels below: offline package, disk
 * cache or network.
 */
const val FUSION_HEADER_KEY = "fusion_source"

// 离线包
const val FUSION_HEADER_SOURCE_OFFLINE = "offline"

// 磁盘
const val FUSION_HEADER_SOURCE_CACHE = "cache"

// 网络
const val FUSION_HEADER_SOURCE_NET = "net"
/**
 * 跨域响应头
 */
const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"

/**
 * 离线包下载事件上报类型
 */
const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"

/**
 * 离线包下载事件上报广播接收者
 */
const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"

/**
 * 离线包默认事件
 */
const val FUSION_OFFLINE_DEF_EVENT = "0"

/**
 * 离线包下载事件
 */
const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"

/**
 * Web 性能埋点
 */
const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"

/**
 * Web 敏感参数监控埋点
 */
const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"
/**
 * Keys for reporting which sensitive URL parameter was found and its value.
 */
const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param"
const val FUSION_URL_SENSITIVE_KRY = "param_key"
const val FUSION_URL_SENSITIVE_VALUE = "param_value"

/**
 * 敏感参数采集监控属性
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"
/**
 * The attribute set is completed by a "from" value of 1.
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1

const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023
const val FUSION_UA = "FusionKit/2.0.0"
