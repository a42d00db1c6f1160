package callback;

/**
 * Receives the output of an asynchronous prediction.
 */
public interface ResultCallback<T> {
    /**
     * Given the finished prediction's output, typed by the callback's T.
     */
    void onResult(T result);
}
