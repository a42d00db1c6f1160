package com.kf.universal.auth.feature.verify.presenter;

import android.content.Context;

import com.kf.universal.auth.api.verify.IVerifyApi;
import com.kf.universal.auth.api.verify.VerifyApiImpl;

/**
 * Factory for the auth api.
 */
public class DidiAuthFactory {

    /**
     * Throws even when reached through reflection, so only the static method is usable.
     */
    private DidiAuthFactory() {
        throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
    }

    /**
     * Create verify api instance
     * @param context a context
     * @return a Verify Api
     */
    public static IVerifyApi createVerifyApi(Context context) {
        // Each call returns a new instance; nothing is cached.
        return new VerifyApiImpl(context);
    }
}
