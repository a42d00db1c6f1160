package f70;

/** Result of a TCP delay test: the average delay in ms, or a negative error code. */
public interface DelayTestListener {
    /**
     * delay is the average in ms.
     */
    void onDelayResult(int delay);

    /**
     * code is a negative error code.
     */
    void onFailed(int code);
}
