package com.didi.safety.onesdk.business.model;

/**
 * Stand-in for the identity-check SDK (OneSdk): the capture guide the server sends.
 */
public class GuideResponseResult {

    /** The page colours, "#RRGGBB". */
    public static class ViewColor {
        public String themeColor;
    }

    public static class Card {
        public boolean vertical;
        public String cardName;
        public String cardImgDesc;
        public String hintWritingTitle;
        public String hintWriting;
        public String previewUrl;
        public String guidePageFrameUrl;
        public String linkWriting;
        public String linkAddress;
        public String guideRedirectWriting;
        public boolean voicebroadcastSwitch;
        public boolean albumUploadSwitch;
        public int albumUploadImgLength;
        public int albumUploadImgSize;
        public boolean algoModelSwitch;
        public int alivePlan;
        public boolean isRealTimeUpload;
        public ViewColor viewColor = new ViewColor();

        public boolean isVertical() {
            return vertical;
        }
    }
}
