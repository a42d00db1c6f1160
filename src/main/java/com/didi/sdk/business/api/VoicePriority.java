package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Priorities of voice messages: a smaller level plays first. */
public final class VoicePriority {
    private VoicePriority() {
    }

    /**
     * SOURCE retention: the annotation is dropped at compile time and cannot be read at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {
    }
}
