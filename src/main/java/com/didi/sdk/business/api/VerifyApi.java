/*
 * Groups the check parameters, the result and the callbacks as nested types of a class that cannot
 * be instantiated. Each holder is a set of public mutable fields with no validation, left at null,
 * 0 or false until a caller fills them.
 */
package com.didi.sdk.business.api;

/** Parameters, callbacks and results of the face, car-face and voice checks (faceverify.FaceVerifyHelper). */
public final class VerifyApi {
    private VerifyApi() {
    }

    public static class VerifyParams {
        public String token;
        public String greatId;
        public int bizCode;
        public boolean isIgnoreResultNotify;
    }

    public static class FaceParams {
        public int bizCode;
        public String accessToken;
        public String sessionId;
        public String userInfo;
        public String guideNotesTitle;
        public String guideNotesContent;
        public boolean skippable;

        /**
         * Reads the same skippable field, so setting that field is the only way to change its
         * answer.
         */
        public boolean canSkip() {
            return skippable;
        }
    }

    public static class AudioParams {
        public String voiceSession;
        public int bizCode;
        public String token;
    }

    public static class VerifyResult {
        public String sessionId;
        public int faceResultCode;
        public int resultCode;
        public int subCode;
        public String resultMessage;
    }

    public interface StartCallback {
        void onDone(int code);
    }

    /**
     * Unlike StartCallback, it reports a success flag apart from the code.
     */
    public interface ResultCallback {
        void onResult(int code, boolean success);
    }

    public interface FaceCallback {
        void onResult(VerifyResult result);
    }

    public interface AudioCallback {
        void onResult(boolean success);
    }
}
