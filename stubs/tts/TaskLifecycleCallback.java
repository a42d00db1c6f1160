// Stand-in for the TTS SDK's task lifecycle hooks; each has an empty default.
package tts;

public interface TaskLifecycleCallback {
    default void onStart(int id) {
    }

    default void onProgress(int id, byte[] bytes, int len) {
    }

    default void onFinish(int id) {
    }

    default void onCancel(int id) {
    }

    default void onError(int id) {
    }
}
