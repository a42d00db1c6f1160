/*
 * An interface only: CheckParams and VerifyParams carry a scene name, and each operation answers
 * through its own callback type.
 */
package com.didi.sdk.business.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Face checks of the driver (registry service): whether one is due, checking, detecting and
 * verifying.
 */
public interface FaceVerifyService {

    /**
     * The params may be null here, unlike startCheck, where a CheckParams must be given.
     */
    boolean shouldCheck(@Nullable CheckParams params);

    void setConfig(@NonNull FaceVerifyConfig config);

    @NonNull
    FaceVerifyConfig getConfig();

    void detect(@NonNull DetectParams params, @Nullable DetectCallback callback);

    void startFaceVerify(@NonNull VerifyParams request, @Nullable FaceVerifyListener callback);

    void startCheck(@NonNull CheckParams params, @Nullable CheckCallback callback);

    void startVerify(@NonNull VerifyParams params, @Nullable VerifyCallback callback);

    class CheckParams {
        public final String scene;

        public CheckParams(String scene) {
            this.scene = scene;
        }
    }

    class DetectParams {
    }

    class VerifyParams {
        public final String scene;

        public VerifyParams(String scene) {
            this.scene = scene;
        }
    }

    /** code: CheckResult.PASSED, NOT_VERIFIED or TICKET_EXPIRED. */
    class CheckResult {
        /**
         * These are the values of CheckResult.code; code is a plain int, so the type does not rule
         * out other values.
         */
        public static final int PASSED = 0;
        public static final int NOT_VERIFIED = 1;
        public static final int TICKET_EXPIRED = 2;

        public final int code;

        public CheckResult(int code) {
            this.code = code;
        }
    }

    interface CheckCallback {
        void onResult(@NonNull CheckResult result);
    }

    interface VerifyCallback {
        /**
         * Reports an int event rather than a pass or fail flag, unlike FaceVerifyListener; this
         * interface defines no constants for its values.
         */
        void onResult(int event);
    }

    interface DetectCallback {
        void onResult(boolean detected);
    }

    interface FaceVerifyListener {
        void onResult(boolean verified);
    }
}
