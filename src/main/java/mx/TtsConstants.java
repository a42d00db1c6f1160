/*
 * Integer parameter types for TtsEngine.setParam, an English language value, and engine error
 * codes.
 */
package mx;

public class TtsConstants {
    public static final int TTS_PARAM_VOLUME = 1;
    public static final int TTS_PARAM_SPEED = 2;
    /**
     * A value for TTS_PARAM_LANGUAGE rather than a parameter type, so sharing 2 with
     * TTS_PARAM_SPEED causes no clash.
     */
    public static final int LANGUAGE_EN = 2;
    public static final int TTS_PARAM_LANGUAGE = 3;

    public TtsConstants() {
    }

    public static class ErrorCode {
        public static final int TTS_ERR_NONE = 0;
        public static final int TTS_ERR_BUSY = 1;
        public static final int TTS_ERR_UNINIT = 2;
        public static final int TTS_ERR_MEMORY = 3;
        public static final int TTS_ERR_PARMAM = 4;
        public static final int TTS_ERR_RUN_TIME = 5;
        public static final int TTS_ERR_TOO_MANY_TEXT = 7;
        public static final int TTS_ERR_NO_TEXT = 9;

        public ErrorCode() {
        }
    }
}
