package v60;

import java.util.Map;

/** A part of the app that takes the committed config values. */
public interface ConfigModule {
    /**
     * values is the store's pending map itself, holding every value set so far.
     */
    void onCommit(Map<String, Object> values);
}
