package com.didi.speechsynthesizer.config;

/**
 * The parameters one synthesizer is made with.
 */
public class SynthesizerConfig extends SpeechConfig {
}
