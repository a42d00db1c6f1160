/*
 * Carries one voice prompt as a mutable value: a type, display text, audio path, event id, voice
 * type and an enabled flag. Callers build it with one of three constructors and read it back
 * through getters, and toString prints every field except enabled.
 */
package com.didi.map.sdk.assistant.business;

import androidx.annotation.NonNull;

public class VoicePrompt {
    public int type;
    public String text;
    public String path;
    public String eventId;
    public int voiceType;
    /**
     * Starts false in every constructor and changes only through setEnabled.
     */
    public boolean enabled;

    /**
     * Leaves voiceType at 0 and enabled at false.
     */
    public VoicePrompt(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    /**
     * Sets only the text, so type and voiceType stay 0 and path and eventId stay null.
     */
    public VoicePrompt(String title) {
        text = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public VoicePrompt(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public String getEventId() {
        return eventId;
    }

    public String getText() {
        return text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @NonNull
    @Override
    public String toString() {
        // For example, new VoicePrompt("Hi") prints (type:0, text:Hi, path:null, eventId:null,
        // voiceType:0).
        return "(type:" + type + ", text:" + text + ", path:"  + path + ", eventId:" + eventId + ", voiceType:" + voiceType + ")";
    }
}
