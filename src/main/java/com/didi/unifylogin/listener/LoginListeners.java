/*
 * Groups the login APIs' callback types as nested interfaces inside a class that cannot be
 * instantiated. Only LoginListener and LoginOutListener declare methods, and every other interface
 * is empty. OttListener alone takes a type parameter.
 */
package com.didi.unifylogin.listener;

/**
 * The listener and delegate types that the login APIs register in ListenerManager.
 */
public final class LoginListeners {

    /**
     * With a private constructor, the class serves only as a namespace for the nested interfaces.
     */
    private LoginListeners() {
    }

    /** Told at the end of a sign-in, with the account's ticket. */
    public interface LoginListener {
        /**
         * ILoginFunctionApi registers these through addLoginListener and removes them through
         * removeLoginListener.
         */
        void onSuccess(String ticket);
    }

    public interface LoginJumpListener {
    }

    /** Told at the end of a logout. */
    public interface LoginOutListener {
        /**
         * Takes no argument, so the listener learns that a logout happened but not which account
         * it was.
         */
        void onSuccess();
    }

    public interface TokenListener {
    }

    public interface BizLoginListener {
    }

    public interface WebViewListener {
    }

    public interface FaceListener {
    }

    public interface SetCellListener {
    }

    public interface RefreshTicketInvalidListener {
    }

    public interface ExtraInfoListener {
    }

    public interface VerifyCodeListener {
    }

    public interface WhatsAppListener {
    }

    public interface ModifyPasswordListener {
    }

    public interface CustomStateFragment {
    }

    public interface LoadingViewListener {
    }

    public interface LoginBaseActivityDelegate {
    }

    public interface MultiFactorListener {
    }

    public interface ModifyEmailListener {
    }

    public interface GetParamsListener {
    }

    public interface GlobalizationListener {
    }

    public interface GuidePermissionsDelegate {
    }

    public interface LocationListener {
    }

    public interface CancelAccFinishListener {
    }

    public interface PrivacyListener {
    }

    public interface LoginInterceptor {
    }

    /**
     * T is never used inside the interface; ILoginFunctionApi.requestOtt fixes it to String.
     */
    public interface OttListener<T> {
    }

    public interface WanderListener {
    }

    public interface ValidateTicketListener {
    }

    public interface PassportServerCallback {
    }

    public interface PasswordVerifyListener {
    }
}
