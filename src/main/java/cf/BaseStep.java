/*
 * Abstract base for steps that gives them an on/off active flag, a fixed key and empty handlers
 * for most lifecycle and callback events. Subclasses override only the events they care about.
 * Because this class is abstract, subclasses must still supply onStop, onProgress, onSuccess and
 * onSessionResult.
 */
package cf;

public abstract class BaseStep implements StepCallback, StepLifecycle {
    public boolean active = true;

    @Override
    public String getKey() {
        return "collpg";
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void setMirror(boolean isMirror) {
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onRetry() {

    }
}
