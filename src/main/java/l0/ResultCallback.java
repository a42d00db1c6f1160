/*
 * Callback that receives a result object and, on completion, a success flag.
 */
package l0;

public interface ResultCallback {

    void onResult(Object result);
    void onCompleted(boolean isSuccess);
}
