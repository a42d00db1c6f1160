package bridge;

/** Hands a JS bridge call's result back to the page. */
public interface JsCallback {
    /**
     * Takes any number of values, including none, in the order given.
     */
    void onCallBack(Object... result);
}
