/*
 * Plain mutable holder of session fields; uiType picks one of three UI constants and starts at
 * UI_DEFAULT.
 */
package x30;

public class SessionInfo {
    // 默认 UI
    public static final int UI_DEFAULT = 0;
    // 霸王花司机端 UI
    public static final int UI_BAWANGHUA_DRIVER = 1;
    // 霸王花乘客端 UI
    public static final int UI_BAWANGHUA_PASSENGER = 2;

    public String firstBizCode;

    public String bizCode;

    public String sessionId;

    public int uiType = UI_DEFAULT;

    public String token;
}
