package com.didi.speechsynthesizer.config;

/**
 * Model names and the speech model path the offline engine was last initialised with.
 */
public class SpeechConstants {
    public static final String TTS_TEXT_MODLE = "text_hts_didi.dat";
    public static final String TTS_SPEECH_MODLE = "speech_chn_didi";
    /**
     * volatile so a path set on one thread is seen by others. Null until set.
     */
    public static volatile String TTS_SPEECH_PATH;
}
