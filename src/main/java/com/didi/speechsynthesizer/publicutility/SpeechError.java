package com.didi.speechsynthesizer.publicutility;

/**
 * An error code of the speech SDK with its description.
 */
public class SpeechError {
    /**
     * The SDK code, e.g. from convertEngineErrorToSdkError.
     */
    public final int code;
    public final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "SpeechError{" + code + ", " + description + "}";
    }
}
