/*
 * Holds the shared synthesis settings (volume, speed, model type and speaker) as strings in one
 * lazily created instance returned by getInstance. Setters overwrite a value and log it. The
 * ensure methods fill in a default only while a field is still null and then return the stored
 * value, so the first default supplied wins.
 */
package mx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class ModelSettings {
    /**
     * Volatile so a value written on one thread is seen by readers on another.
     */
    public volatile String volume;
    public volatile String speed;
    public volatile String modelType;
    public volatile String speakerType;

    public static ModelSettings getInstance() {
        return Holder.INSTANCE;
    }

    public ModelSettings() {
    }

    public void setVolume(String volume) {
        this.volume = volume;
        SpeechLogger.logD("Model sync, update volume:" + volume);
    }

    public void setSpeed(String speed) {
        this.speed = speed;
        SpeechLogger.logD("Model sync, update speed:" + speed);
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
        SpeechLogger.logD("Model sync, update model type:" + modelType);
    }

    public String ensureSpeed(String defaultSpeed) {
        if (this.speed == null) {
            this.speed = defaultSpeed;
        }

        return this.speed;
    }

    public String ensureVolume(String defaultVolume) {
        if (this.volume == null) {
            this.volume = defaultVolume;
        }

        return this.volume;
    }

    public String ensureModelType(String defualtModelType) {
        if (this.modelType == null) {
            this.modelType = defualtModelType;
        }

        return this.modelType;
    }

    public String ensureSpeakerType(String defaultSpeaker) {
        if (this.speakerType == null) {
            this.speakerType = defaultSpeaker;
        }

        return this.speakerType;
    }

    public void setSpeakerType(String speakerType) {
        this.speakerType = speakerType;
        SpeechLogger.logD("Speaker sync, update speaker type:" + speakerType);
    }

    /**
     * The nested holder creates INSTANCE when getInstance first loads it, relying on class
     * initialization for one-time creation across threads.
     */
    public static class Holder {
        public static final ModelSettings INSTANCE = new ModelSettings();
    }
}
