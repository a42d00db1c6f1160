package com.didi.sdk.business.api;

/** The driver's listen modes. */
public final class ModeTypes {
    private ModeTypes() {
    }

    /** One listen mode: its code and name. */
    public static class Model {
        /**
         * Mutable, and 0 and null until filled in.
         */
        public int mode;
        public String name;
    }
}
