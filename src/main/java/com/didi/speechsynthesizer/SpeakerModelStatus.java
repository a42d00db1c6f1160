package com.didi.speechsynthesizer;

/**
 * 说话人模型状态枚举
 * 用于表示说话人模型在当前设备上的各种状态。
 * <p>
 * 支持状态包括：
 * <ul>
 *     <li>使用中</li>
 *     <li>已下载</li>
 *     <li>未下载</li>
 *     <li>下载中</li>
 * </ul>
 */
public enum SpeakerModelStatus {
    /**
     * Codes are 0 to 3 in declaration order, and fromCode matches on them. Keep each code unique,
     * because the first match wins.
     */
    MODEL_STATUS_USED(0, "使用中"),
    MODEL_STATUS_DOWNLOADED(1, "已下载"),
    MODEL_STATUS_NOT_DOWNLOADED(2, "未下载"),
    MODEL_STATUS_DOWNLOADING(3, "下载中");

    private final int code;
    private final String desc;

    /**
     * 私有构造函数，禁止外部实例化
     *
     * @param code 状态码
     * @param desc 状态描述
     */
    SpeakerModelStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * 根据状态码获取对应的枚举值
     *
     * @param code 状态码
     * @return 对应的 SpeakerModelStatus 枚举
     * @throws IllegalArgumentException 如果传入无效的状态码
     */
    public static SpeakerModelStatus fromCode(int code) {
        // This is a linear scan over four values. An unknown code throws rather than returning
        // null, so callers must handle the exception.
        for (SpeakerModelStatus status : SpeakerModelStatus.values()) {
            if (status.code == code) {
                return status;
            }
        }
        throw new IllegalArgumentException("无效的模型状态码：" + code);
    }


    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * This is a shared constant on the enum and not a status. values() only ever returns the four
     * constants above.
     */
    public static final String TTS_DEFAULT_NAME = "ttsdefault";
}
