package com.didi.sdk.business.api;

/** Trip-recording manager contracts; a {@link RecordServiceProvider.RecordTask} runs under a {@link Controller}. */
public interface RecordManager {
    /** Controls the recording a task belongs to. */
    interface Controller {
    }
}
