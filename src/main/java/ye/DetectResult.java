package ye;

/**
 * What a frame detector found, as a code.
 */
public class DetectResult {

    /**
     * Final: the code is set once at construction.
     */
    public final int code;

    public DetectResult(int code) {
        this.code = code;
    }
}
