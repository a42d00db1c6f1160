package com.didi.sdk.foundation.tts.queue;

/**
 * Playback priority of a queued task. The level is TaskPool's column into its priority table
 * (0 to 4; a higher level outranks a lower one); INVALID tasks are never queued.
 */
public enum Priority {
    /**
     * Has no column in the table; Task turns a null priority into INVALID.
     */
    INVALID(-1),
    LOW(0),
    NORMAL(1),
    HIGH(2),
    URGENT(3),
    EMERGENCY(4);

    private final int level;

    Priority(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
