/*
 * The lifecycle events a step can receive, from preparation and start through success, error,
 * timeout, retry, skip and close.
 */
package cf;

public interface StepLifecycle {
    void onStart();

    void onStop();

    void onPrepare();

    void onFinish();

    void onCancel();

    void onProgress();

    void onError();

    void onTimeout();

    void onSuccess();

    void onReset();

    void onRetry();

    void onSkip();

    void onClose();
}
