package com.didi.sdk.business.core.home.model;

/** The home listen-assistant card. */
public class HomeListenAssistant {
    /** Kinds of listen card, by the code the server uses. */
    public enum ListenCardType {
        /**
         * Codes start at 1 while ordinal() starts at 0, so match on getCode().
         */
        AUTO_GRAB_STATUS(1),
        LUCKY_BOX_STATUS(2),
        REALTIME_DEST_STATUS(3);

        private final int code;

        ListenCardType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
