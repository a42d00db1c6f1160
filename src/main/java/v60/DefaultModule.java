package v60;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The default config module: keeps the values of the last commit. */
public class DefaultModule implements ConfigModule {
    private volatile Map<String, Object> values = Collections.emptyMap();

    @Override
    public void onCommit(Map<String, Object> values) {
        // Copied and wrapped read-only, so later changes to the caller's map never reach readers
        // of getValues.
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
