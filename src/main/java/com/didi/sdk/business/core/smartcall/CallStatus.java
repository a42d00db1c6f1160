package com.didi.sdk.business.core.smartcall;

/** States of a security call, with the code reported to the server. */
public final class CallStatus {
    private CallStatus() {
    }

    public enum Status {
        /**
         * The code sent is the number given here, not ordinal(), so reordering the constants keeps
         * the codes.
         */
        CALLING(1),
        CONNECTED(2),
        ENDED(3),
        NO_PERMISSION(4);

        private final int state;

        Status(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
