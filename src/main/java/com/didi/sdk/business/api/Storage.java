package com.didi.sdk.business.api;

/** Named stores of string values, kept on the device. */
public interface Storage {
    /**
     * Has no save step: each putString stands on its own, unlike ConfigStore.
     */
    interface KeyValueStore {
        void putString(String key, String value);

        String getString(String key, String defValue);
    }

    /** Values are staged with putValue and written together by save. */
    interface ConfigStore {
        String getString(String key, String defValue);

        void putValue(String key, String value);

        /** Writes the staged values; the callback (may be null) runs once they are written. */
        void save(Runnable onSaved);
    }
}
