/*
 * Each constant pairs a numeric code with a short English message. SUCCESS is 0, and failures
 * count up from 1.
 */
package error;

/**
 * How an eID check ended.
 */
public enum ErrorCode {
    SUCCESS(0, "success"),
    NFC_UNAVAILABLE(1, "nfc unavailable"),
    NOT_SUPPORTED_BIZ(2, "not supported biz");

    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
