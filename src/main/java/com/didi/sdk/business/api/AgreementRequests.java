package com.didi.sdk.business.api;

/** Requests of the agreement service: ask the driver to agree, or sign what was agreed. */
public interface AgreementRequests {

    /** Shows the agreement when not yet agreed, else signs it; the callback hears the outcome. */
    void requestAgreement(AgreementInfo protocol, AgreementCallback callback);

    /** An agreement as the server describes it. */
    class AgreementInfo {
        /**
         * Field names match SignRequest's, except privacyLinkText and privacyLinkUrl, which
         * SignRequest lacks.
         */
        public boolean agreed;
        public String title;
        public String content;
        public String linkText;
        public String linkUrl;
        public String privacyLinkText;
        public String privacyLinkUrl;
        public String agreeButton;
        public String refuseButton;
        public String scene;
        public String docId;
    }

    /**
     * Hears how a requestAgreement call ends: shown, agreed, refused or failed.
     */
    interface AgreementCallback {
        void onShown();

        void onAgreed();

        void onRefused();

        void onFailed();
    }

    /** The driver's answer to an agreement, with the text that was shown. */
    class SignRequest {
        public boolean agreed;
        public String title;
        public String content;
        public String linkText;
        public String agreeButton;
        public String refuseButton;
        public String linkUrl;
        /**
         * scene and docId name the agreement; AgreementApi.sign sends them as "scene" and
         * "doc_id".
         */
        public String scene;
        public String docId;
    }
}
