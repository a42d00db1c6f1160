package tracking;

import n8.Sampling;

/** Builds one tracking event under these names; sent through {@link Sampling}. */
public final class EventTracker {
    private final Sampling.EventBuilder builder;

    private EventTracker(String eventName) {
        builder = Sampling.newEvent(eventName);
    }

    public static EventTracker create(String eventName) {
        return new EventTracker(eventName);
    }

    /**
     * Returns this so calls chain; nothing is sent until report.
     */
    public EventTracker put(String key, Object value) {
        builder.addAttr(key, value);
        return this;
    }

    public void report() {
        // Each report sends the attributes added so far through the Sampling builder.
        builder.track();
    }
}
