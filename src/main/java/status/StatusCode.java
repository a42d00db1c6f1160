/*
 * Result codes as shared constants, each pairing a six-digit number with a short message. The
 * constructor is public, so codes beyond these five can also be made. Both fields are final and
 * are read directly.
 */
package status;

/** Result codes of the eID flow and its requests. */
public class StatusCode {
    public static final StatusCode SUCCESS = new StatusCode(100000, "success");
    public static final StatusCode EID_NET_EXCEPTION = new StatusCode(100101, "net exception");
    public static final StatusCode PARSE_JSON_EXCEPTION = new StatusCode(100102, "parse json exception");
    public static final StatusCode UNKNOWN_EXCEPTION = new StatusCode(100103, "unknown exception");
    public static final StatusCode FACE_APPEAL_FAIL = new StatusCode(100104, "face appeal fail");

    public final int code;
    public final String message;

    public StatusCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
