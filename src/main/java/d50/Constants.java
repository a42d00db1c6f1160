/*
 * Gathers the library's constant values in one place: SharedPreferences keys, device-id provider
 * and file names, storage names, retry limits and the integer codes for call direction, event
 * source, device type, level and risk. It also holds the remote config names and the bit masks
 * that switch each feature on or off.
 */
package d50;

public class Constants {
    public static final String VERSION_ACCELERATION_MODEL = "CJ-1.0.0";

    /**
     * The unknown marker is the string "-1", not an int.
     */
    public static final String STR_UNKNOWN = "-1";

    /**
     * TrackerInfo prefixes these two keys with the driver id and passes them through
     * KeyUtils.buildKey, so each driver has separate stored country and coordinate entries.
     */
    public static final String SP_KEY_DRIVER_COUNTRY = "SP_KEY_DRIVER_COUNTRY"; //国家
    public static final String SP_KEY_DRIVER_COORDINATE = "SP_KEY_DRIVER_COORDINATE"; //坐标
    public static final String SP_KEY_WARN_DATA_VERSION = "SP_KEY_WARN_DATA_VERSION";
    public static final String SP_KEY_WARN_DATA = "SP_KEY_WARN_DATA";
    public static final String SP_KEY_LAST_WARN_WARNING_CITY = "SP_KEY_LAST_WARN_WARNING_CITY"; // 上次预警数据城市

    public static final String SP_EVENT_PHONE = "SP_EVENT_PHONE";               // 电话事件
    public static final String SP_EVENT_BACKGROUND = "SP_EVENT_BACKGROUND";     // 后台事件
    public static final String SP_CALL_RECORD = "SP_CALL_RECORD";               // 电话记录

    public static final String SP_DRIVER_INFO = "SP_DRIVER_INFO";
    public static final String SP_DRIVER_NAME = "SP_DRIVER_NAME";

    /**
     * Starts with a dot, so it is written to be joined after another name to form the full
     * provider authority.
     */
    public static final String AUTHORITY_DEVICE_ID = ".provider.securitytracker.deviceid";

    public static final String COLUMN_DEVICE_ID = "COLUMN_DEVICE_ID";
    public static final String PATH_DEVICE_ID = "device_id";
    public static final String FILENAME_DEVICE_ID = "device_id.txt";
    public static final String FILEPATH_DEVICE_ID = "/security_tracker/";

    public static final String PROTOCOL_CHARSET = "UTF-8";

    public interface Mmkv {
        String ID = "security_tracker_mmkv";
    }

    public interface Database {
        String DATABASE_NAME = "security_tracker_database";
        String TABLE_NAME = "security_tracker_requests";
    }

    /**
     * DEFAULT_RETRY_COUNT is below MAX_RETRY_NUM, which sets the upper limit a retry count is
     * compared against.
     */
    public interface Retry {
        int DEFAULT_RETRY_COUNT = 3;
        int DEFAULT_RETRY_INTERVAL = 5000;
        int MAX_RETRY_NUM = 10;
    }

    public interface AppBizType{
        /**
         * TrackerInfo checks for this biz type together with the hitchhiking app source to give
         * the driver id the "C" prefix.
         */
        public static final int HITCHHIKING = 259;
    }

    public interface CallDirection {
        public static final int CALL_OUT = 1;
        public static final int CALL_IN = 2;
    }

    public interface EventSource {
        public static final int PHONE = 1;          // 电话
        public static final int BACKGROUND = 2;     // 后台
    }

    /**
     * 0 marks that no device was set, and 9 covers anything not listed.
     */
    public interface DeviceType {
        public static final int DEVICE_DEFAULT = 0;         // 默认 未设置
        public static final int DEVICE_BLUETOOTH = 1;       // 蓝牙
        public static final int DEVICE_HEADSET = 2;         // 耳机
        public static final int DEVICE_SPEAKER = 3;         // 扬声器
        public static final int DEVICE_CAR_PLAY = 4;        // carplay
        public static final int DEVICE_OTHER = 9;           // 其他
    }

    /**
     * The levels step by 100 around NORMAL = 0, so a sign test tells strong from weak.
     */
    public interface Level {
        public static final int VERY_HIGH = 200;    // 很强
        public static final int HIGH = 100;         // 强
        public static final int NORMAL = 0;         // 正常
        public static final int LOW = -100;         // 弱
        public static final int VERY_LOW = -200;    // 很弱
    }

    /**
     * RiskBehavior, RiskType and RiskResult share the codes 1 to 4, but their no-risk values
     * differ: 0 here, -1 in RiskType and 0 in RiskResult, where -1 means invalid data instead. A
     * value must be checked against the right group.
     */
    public interface RiskBehavior {
        public static final int NONE = 0;           // 无风险
        public static final int DECELERATION = 1;   // 减速
        public static final int ACCELERATION = 2;   // 加速
        public static final int SWERVE = 3;         // 急转弯
        public static final int LANE_CHANGING = 4;  // 变道
        /**
         * Code 5 exists only in RiskBehavior and has no matching value in RiskType or RiskResult.
         */
        public static final int NEW_ACCELERATION = 5;  // 加速
    }

    public interface LocationSource {
        public static final int OBD = 1;            // OBD
        public static final int SENSOR = 2;         // 传感器
        public static final int GPS = 3;            // GPS
    }

    public interface RiskType {
        public static final int NONE = -1;           // 无风险
        public static final int DECELERATION = 1;    // 减速
        public static final int ACCELERATION = 2;    // 加速
        public static final int SWERVE = 3;          // 急转弯
        public static final int LANE_CHANGING = 4;   // 变道
    }

    public interface RiskResult {
        public static final int NONE = 0;           // 无风险
        public static final int TEST = -2;          // 测试
        public static final int DECELERATION = 1;   // 减速
        public static final int ACCELERATION = 2;   // 加速
        public static final int SWERVE = 3;         // 急转弯
        public static final int LANE_CHANGING = 4;  // 变道
        public static final int ERROR = -1;         // 无效数据
    }

    public interface TrackConfig {
        public static final String PARAM_ENABLE_LOG = "enable_log";
        public static final String PARAM_OMEGA_LIMIT_COMMON = "omega_limit_common";
        public static final String PARAM_OMEGA_LIMIT_HEART_LIMIT = "omega_limit_heart_beat";
        public static final String PARAM_ENABLE_NETWORK_CACHE = "enable_network_cache";

        /**
         * Names of the remote config entries that hold the tracker settings. The keys in the
         * PARAM_ group above name fields inside such entries.
         */
        public static final String CONFIG_NAME_BIZ = "tracks_biz_config_android";
        public static final String CONFIG_NAME_MODEL = "tracks_sensor_model_config";
        public static final String CONFIG_OPEN_EXEMPT_DISTRACTION = "tracks_open_exempt_distraction";   // 白名单

        public static final String CONFIG_NAME_OPEN_GULF = "tracks_open_config_gulf_android";
        public static final String CONFIG_NAME_OPEN_MAP = "tracks_open_config_map_android";
        public static final String CONFIG_LIMIT_MAP = "tracks_config_limit_map";

        /**
         * A value of 1 means enabled for the matching PARAM_ setting.
         */
        public static final int ENABLE_LOG = 1;
        public static final int ENABLE_NETWORK_CACHE = 1;   // 是否支持 网络缓存
        /**
         * Has the same bit value as MASK_OPEN_SPEEDING, so it must be tested against a different
         * flag word.
         */
        public static final int MASK_RULE_VERSION_V5 = 0x0020;

        //系统开关
        public static final int MASK_OPEN_SENSOR = 0x0001;   // sensor 开关
        /**
         * Each switch is one bit, set with | and tested with &. For example, flags 0x0003 turn
         * sensor and GPS on and leave distraction off.
         */
        public static final int MASK_OPEN_GPS = 0x0002;   // gps 开关
        public static final int MASK_OPEN_DISTRACTION = 0x0004;   // 分心模型开关
        public static final int MASK_OPEN_OBD = 0x0008;   // obd 开关
        public static final int MASK_OPEN_ACCELERATION = 0x0010;   // 加速度模型开关
        public static final int MASK_OPEN_SPEEDING = 0x0020;   // 超速判定总开关
        public static final int MASK_OPEN_LOCATION = 0x0040;   // 定位开关
        public static final int MASK_OPEN_BACKGROUND = 0x0080;   // 其他 后台信息
        public static final int MASK_OPEN_IMU_GPS = 0x0100;   // gps with imu 心跳上传开关
        public static final int MASK_OPEN_COLLISION = 0x0200;   // 碰撞
        public static final int MASK_OPEN_RIDE = 0x0400;   // safe ride 安全行开关
        /**
         * Shares bit 0x0001 with MASK_OPEN_SENSOR, so it belongs to a separate warning flag word.
         */
        public static final int MASK_WARNING_JOLT = 0x0001;   // 预警颠簸路数据

    }

}
