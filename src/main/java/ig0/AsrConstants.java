package ig0;

public class AsrConstants {
    public static final String order_id = "order_id";
    public static final String NEW_ASR_DOMAIN = "new_asr_domain";
    /**
     * The key is "type", and its value is one of the type_ constants below.
     */
    public static final String close_type = "type";
    //vad配置信息
    public static final String VAD_IS_ON = "vad_is_on";
    //type
    public static final int type_endTime = 0;//最长时间结束
    public static final int type_wakeUp = 1;//语音唤醒
    public static final int type_other = 2;// 其他方式停止，如 服务端取消
    //url
    public static final String EXTRA_URL = "url";
    //sampling rate
    public static final String EXTRA_SAMPLE = "sample";
    //keywords
    public static final String EXTRA_KEYWORDS = "keywords";
    //silence detection timeout
    public static final String EXTRA_SILENCE_TIMEOUT_MS = "silence_timeout_ms";
    //cold start timeout
    public static final String EXTRA_COLD_START_TIMEOUT_MS = "cold_start_timeout_ms";
    public static final String EXTRA_PID = "pid";
    //app params
    public static final String EXTRA_APP_PARAM = "app_param";
    //session id
    public static final String EXTRA_SESSION_ID = "app_sessionid";
    //the caller of ASR
    public static final String EXTRA_CALLER = "caller";
    //language to use
    public static final String EXTRA_LANGUAGE = "language";
    /**
     * The key string is "xtype" even though the constant is named app_version.
     */
    public static final String app_version = "xtype";
    //new asr API
    public static final String EXTRA_NEW_ASR_URL = "asr_url";
    //是否使用 ws 接口
    public static final String USE_WS = "use_ws";

    public static final String EXTRA_USE_ASR_PRE_ENV = "use_asr_pre_env";
    /**
     * These keys are camelCase, unlike the snake_case keys above, so callers must match them
     * exactly.
     */
    public static final String MIC_IS_USED = "useMic";
    public static final String VAD_CONFIG = "vadConfig";

}
