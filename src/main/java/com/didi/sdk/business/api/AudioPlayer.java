package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Playback of voice data through {@link TtsService}. */
public final class AudioPlayer {
    private AudioPlayer() {
    }

    /**
     * Source-retained marker with no values; it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
    }

    /** Hears when a play task starts and when it ends (finished or stopped). */
    public interface Listener {
        /**
         * Both methods receive the play task's id.
         */
        void onStart(int taskId);

        void onStop(int taskId);
    }
}
