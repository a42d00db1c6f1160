package com.didi.sdk.business.api;

/** Requests of the agreement service. */
public final class AgreementRequests {
    private AgreementRequests() {
    }

    /** The driver's answer to an agreement, with the text that was shown. */
    public static class SignRequest {
        public boolean agreed;
        public String title;
        public String content;
        public String linkText;
        public String agreeButton;
        public String refuseButton;
        public String linkUrl;
        public String scene;
        public String docId;
    }
}
