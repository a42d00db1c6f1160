package appstate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes results to the callbacks registered under fixed ids (the check-flow procedures use
 * "5".."15", "-1" and "-2"). A result for an id with no callback is dropped.
 */
public class AppStateManager {

    public interface Callback {
        void onCallback(Map<String, Object> result);
    }

    private static final AppStateManager INSTANCE = new AppStateManager();

    /**
     * Concurrent map, so registering and invoking may happen on different threads. It takes no
     * null id or callback.
     */
    private final Map<String, Callback> callbacks = new ConcurrentHashMap<>();

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(String id, Callback callback) {
        // Registering again under the same id replaces the earlier callback.
        callbacks.put(id, callback);
    }

    public void unregisterCallback(String id) {
        callbacks.remove(id);
    }

    public void invokeCallback(String id, Map<String, Object> result) {
        Callback callback = callbacks.get(id);
        if (callback != null) {
            // Runs on the thread that invokes, with the same result map.
            callback.onCallback(result);
        }
    }
}
