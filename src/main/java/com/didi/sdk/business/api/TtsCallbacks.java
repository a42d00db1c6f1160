package com.didi.sdk.business.api;

/** Callbacks of the text-to-speech service. */
public interface TtsCallbacks {
    /** Progress of one streamed TTS task, by its id. */
    interface TtsStreamListener {
        /**
         * One listener can follow several tasks; the task id tells them apart.
         */
        void onTtsPlayStart(int taskId);

        void onTtsPlayComplete(int taskId);

        void onTtsPlayError(int taskId);

        void onTtsPlayInterrupt(int taskId);
    }
}
