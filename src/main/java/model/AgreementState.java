package model;

import com.google.gson.annotations.SerializedName;

/** The carpool agreement the driver has not signed yet: what the page shows and what signing sends. */
public class AgreementState {
    /**
     * Gson names; a field missing from the reply stays null.
     */
    @SerializedName("info")
    public AgreementInfo info;

    /**
     * Every field here may be null when the server leaves it out, so check each before use.
     */
    public static class AgreementInfo {
        @SerializedName("image_url")
        public String imageUrl;
        /** The tip under the check box; its part in {} is coloured and opens linkUrl. */
        @SerializedName("tip_text")
        public String tipText;
        @SerializedName("button_text")
        public String buttonText;
        @SerializedName("link_url")
        public String linkUrl;
        @SerializedName("scene")
        public String scene;
        @SerializedName("doc_id")
        public String docId;
        /**
         * The full agreement text and its buttons; null if the reply has no detail.
         */
        @SerializedName("detail")
        public Detail detail;
    }

    /** The agreement text and its buttons. */
    public static class Detail {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("link_text")
        public String linkText;
        @SerializedName("agree_button")
        public String agreeButton;
        @SerializedName("refuse_button")
        public String refuseButton;
    }
}
