package f00;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State kept for the length of one check session; cleared when the session ends.
 */
public class AppStateHolder {

    private static final AppStateHolder INSTANCE = new AppStateHolder();

    /**
     * ConcurrentHashMap allows calls from any thread. A null key or value throws, so put(key,
     * null) cannot be used to remove.
     */
    private final Map<String, Object> state = new ConcurrentHashMap<>();

    public static AppStateHolder getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        state.put(key, value);
    }

    public Object get(String key) {
        return state.get(key);
    }

    /**
     * Called when the session ends.
     */
    public void clear() {
        state.clear();
    }
}
