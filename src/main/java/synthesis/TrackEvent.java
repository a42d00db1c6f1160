/*
 * Builder gathers a name and parameters, and build makes a TrackEvent from them. The event keeps
 * the builder's own map, not a copy, so a putParam after build also shows in that event's params.
 */
package synthesis;

import java.util.HashMap;
import java.util.Map;

/**
 * A named analytics event with its parameters.
 */
public class TrackEvent {
    public final String name;
    public final Map<String, Object> params;

    private TrackEvent(Builder builder) {
        this.name = builder.name;
        this.params = builder.params;
    }

    public static class Builder {
        private String name;
        /**
         * A HashMap: a repeated key keeps its last value.
         */
        private final Map<String, Object> params = new HashMap<>();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder putParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public TrackEvent build() {
            return new TrackEvent(this);
        }
    }
}
